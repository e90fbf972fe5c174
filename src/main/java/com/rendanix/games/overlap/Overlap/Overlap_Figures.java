package com.rendanix.games.overlap.Overlap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * One picture of the puzzle in a size x size square. The task (0, 1 or 2) and the level
 * (0..29) pick shapes and colours from the tables below, and the variant picks the picture:
 * 1-3 are a task's pieces, 4 is the right answer and 5-9 are wrong answers. A framed picture
 * gets a thin frame of its own.
 */
public class Overlap_Figures extends View
{
    private static final int CIRCLE = 0;
    private static final int SQUARE = 1;
    private static final int DIAMOND = 2;
    private static final int HEXAGON = 3;
    private static final int ELLIPSE = 4;
    private static final int TRIANGLE = 5;

    // Solid pieces use the first five shapes, line pieces all six.
    private static final int SOLID_SHAPES = 5;
    private static final int LINE_SHAPES = 6;

    private static final int[] COLORS = {
            0xFF1E88E5, 0xFFE53935, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA, 0xFFFDD835 };

    // Task 0: a box (left, top, right, bottom, as parts of the size) for each piece, placed so
    // that every two pieces overlap in a part that the third one leaves free.
    private static final float[][] TASK_0_BOXES = {
            { 0.0f, 0.0f, 0.7f, 0.7f }, { 0.3f, 0.0f, 1.0f, 0.7f }, { 0.15f, 0.3f, 0.85f, 1.0f } };

    // Task 1: the three line pieces lie one inside the other.
    private static final float[] TASK_1_INSETS = { 0.06f, 0.2f, 0.34f };

    // Task 2: four shapes, each overlapping its neighbours, drawn in this order.
    private static final float[][] TASK_2_BOXES = {
            { 0.05f, 0.05f, 0.6f, 0.6f }, { 0.4f, 0.05f, 0.95f, 0.6f },
            { 0.05f, 0.4f, 0.6f, 0.95f }, { 0.4f, 0.4f, 0.95f, 0.95f } };

    private final int m_size;
    private final int m_task;
    private final int m_level;
    private final int m_variant;
    private final boolean m_framed;

    public Overlap_Figures(Context context, int size, int task, int level, int variant, boolean framed)
    {
        super(context);
        m_size = size;
        m_task = task;
        m_level = level;
        m_variant = variant;
        m_framed = framed;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(m_size, m_size);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (m_task == 0)
            drawTask0(canvas, paint);
        else if (m_task == 1)
            drawTask1(canvas, paint);
        else
            drawTask2(canvas, paint);

        if (m_framed)
        {
            Paint frame = new Paint();
            frame.setStyle(Paint.Style.STROKE);
            frame.setStrokeWidth(1);
            frame.setColor(Color.GRAY);
            canvas.drawRect(0.5f, 0.5f, m_size - 0.5f, m_size - 0.5f, frame);
        }
    }

    //**********************************************************************
    //  Task 0: piece 1, 2 or 3, a solid shape in its own colour and place
    //**********************************************************************
    private void drawTask0(Canvas canvas, Paint paint)
    {
        int piece = m_variant - 1;
        paint.setColor(COLORS[(m_level + 2 * piece) % COLORS.length]);
        drawShape(canvas, (m_level + piece) % SOLID_SHAPES, box(TASK_0_BOXES[piece], 0, 0), paint);
    }

    //**********************************************************************
    //  Task 1: line pieces; 4 is all three, 5-9 are near misses
    //**********************************************************************
    private void drawTask1(Canvas canvas, Paint paint)
    {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(2, m_size / 30f));
        paint.setColor(COLORS[m_level % 5]);
        if (m_variant <= 3)
        {
            drawLinePiece(canvas, paint, m_variant - 1, false, 0);
            return;
        }
        // 5, 6 and 9 swap one piece for another shape, 7 leaves piece 3 out and 8 moves piece 2.
        drawLinePiece(canvas, paint, 0, m_variant == 5, 0);
        drawLinePiece(canvas, paint, 1, m_variant == 6, m_variant == 8 ? 0.1f : 0);
        if (m_variant != 7)
            drawLinePiece(canvas, paint, 2, m_variant == 9, 0);
    }

    private void drawLinePiece(Canvas canvas, Paint paint, int piece, boolean swapped, float shift)
    {
        int shape = (m_level + 2 * piece + (swapped ? 1 : 0)) % LINE_SHAPES;
        float inset = TASK_1_INSETS[piece];
        drawShape(canvas, shape, box(new float[] { inset, inset, 1 - inset, 1 - inset }, shift, shift), paint);
    }

    //**********************************************************************
    //  Task 2: 1 and 4 are the same picture; 5-9 change one detail
    //**********************************************************************
    private void drawTask2(Canvas canvas, Paint paint)
    {
        // 6 swaps the stacking of shapes 1 and 2, and 9 that of shapes 3 and 4.
        int[] order = { 0, 1, 2, 3 };
        if (m_variant == 6)
            order = new int[] { 1, 0, 2, 3 };
        else if (m_variant == 9)
            order = new int[] { 0, 1, 3, 2 };

        for (int k : order)
        {
            int color = COLORS[(m_level + k) % COLORS.length];
            // 5 recolours shape 1 and 8 shape 4, with a colour that the picture does not use.
            if ((m_variant == 5 && k == 0) || (m_variant == 8 && k == 3))
                color = COLORS[(m_level + 4 + k / 3) % COLORS.length];
            int shape = (m_level + k) % SOLID_SHAPES;
            // 7 gives shape 3 the one solid shape that the picture does not use.
            if (m_variant == 7 && k == 2)
                shape = (m_level + 4) % SOLID_SHAPES;
            paint.setColor(color);
            drawShape(canvas, shape, box(TASK_2_BOXES[k], 0, 0), paint);
        }
    }

    private RectF box(float[] parts, float dx, float dy)
    {
        return new RectF((parts[0] + dx) * m_size, (parts[1] + dy) * m_size,
                (parts[2] + dx) * m_size, (parts[3] + dy) * m_size);
    }

    private void drawShape(Canvas canvas, int shape, RectF r, Paint paint)
    {
        float cx = r.centerX();
        float cy = r.centerY();
        float w = r.width();
        float h = r.height();
        Path path = new Path();
        if (shape == CIRCLE)
        {
            canvas.drawOval(r, paint);
            return;
        }
        else if (shape == SQUARE)
        {
            canvas.drawRect(r, paint);
            return;
        }
        else if (shape == ELLIPSE)
        {
            canvas.drawOval(r.left, cy - h * 0.35f, r.right, cy + h * 0.35f, paint);
            return;
        }
        else if (shape == DIAMOND)
        {
            path.moveTo(cx, r.top);
            path.lineTo(r.right, cy);
            path.lineTo(cx, r.bottom);
            path.lineTo(r.left, cy);
        }
        else if (shape == HEXAGON)
        {
            path.moveTo(r.left + w * 0.25f, r.top);
            path.lineTo(r.right - w * 0.25f, r.top);
            path.lineTo(r.right, cy);
            path.lineTo(r.right - w * 0.25f, r.bottom);
            path.lineTo(r.left + w * 0.25f, r.bottom);
            path.lineTo(r.left, cy);
        }
        else
        {
            path.moveTo(cx, r.top);
            path.lineTo(r.right, r.bottom);
            path.lineTo(r.left, r.bottom);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
