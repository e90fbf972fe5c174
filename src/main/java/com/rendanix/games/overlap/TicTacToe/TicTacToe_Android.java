/*
 * Draws the X mark for one tic-tac-toe cell. It fills its own background and then draws two
 * diagonal strokes, at a fixed size given when it is created.
 */
package com.rendanix.games.overlap.TicTacToe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The android's mark: an X in the given colour over the back colour, in a view of width x height.
 */
public class TicTacToe_Android extends View
{
    private final int m_width;
    private final int m_height;
    private final int m_back_color;
    private final Paint m_paint;

    public TicTacToe_Android(Context context, int width, int height, int color, int back_color)
    {
        super(context);
        m_width = width;
        m_height = height;
        m_back_color = back_color;
        m_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The stroke is a tenth of the shorter side, never under 2 px. A 200 x 200 view gets 20
        // px.
        m_paint.setStrokeWidth(Math.max(2, Math.min(width, height) / 10f));
        m_paint.setColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(m_width, m_height);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        canvas.drawColor(m_back_color);
        // Using the stroke width as the margin keeps the line ends inside the view. At 200 px the
        // lines run from 20 to 180.
        float inset = m_paint.getStrokeWidth();
        canvas.drawLine(inset, inset, m_width - inset, m_height - inset, m_paint);
        canvas.drawLine(m_width - inset, inset, inset, m_height - inset, m_paint);
    }
}
