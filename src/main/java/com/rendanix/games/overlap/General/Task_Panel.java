package com.rendanix.games.overlap.General;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.rendanix.games.overlap.R;

import java.util.Arrays;

/**
 * Table of task results, rows x columns cells fitted to the given width. A cell holds 0 (not
 * answered), 1 (right, a green mark) or -1 (wrong, a red mark). Cells are counted row by row.
 */
public class Task_Panel extends View
{
    private final int m_rows;
    private final int m_columns;
    private final int m_cell_w;
    private final int m_cell_h;
    private final int[] m_cells;

    public Task_Panel(Context context, int width, int rows, int columns)
    {
        super(context);
        m_rows = rows;
        m_columns = columns;
        m_cell_w = width / columns;
        // Cells are flat bars, a sixth as high as they are wide.
        m_cell_h = m_cell_w / 6;
        m_cells = new int[rows * columns];
    }

    public void setPanelCell(int cell, int value)
    {
        m_cells[cell] = value;
        invalidate();
    }

    /**
     * True when no cell is marked wrong.
     */
    public boolean checkResults()
    {
        for (int value : m_cells)
        {
            if (value == -1)
                return false;
        }
        return true;
    }

    public void reset()
    {
        Arrays.fill(m_cells, 0);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(m_cell_w * m_columns, m_cell_h * m_rows);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        int line_width = (int) getResources().getDimension(R.dimen.paint_line_width_2);
        Paint fill = new Paint();
        Paint frame = new Paint();
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(line_width);
        frame.setColor(Color.GRAY);
        for (int i = 0; i < m_cells.length; i++)
        {
            float left = (i % m_columns) * m_cell_w + line_width;
            float top = (i / m_columns) * m_cell_h + line_width;
            float right = left + m_cell_w - 2 * line_width;
            float bottom = top + m_cell_h - 2 * line_width;
            if (m_cells[i] != 0)
            {
                fill.setColor(m_cells[i] == 1 ? Color.rgb(67, 160, 71) : Color.rgb(229, 57, 53));
                canvas.drawRect(left, top, right, bottom, fill);
            }
            canvas.drawRect(left, top, right, bottom, frame);
        }
    }
}
