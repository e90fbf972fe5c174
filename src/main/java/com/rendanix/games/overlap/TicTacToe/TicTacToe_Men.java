/*
 * Draws the O mark for one tic-tac-toe cell as a ring sized to the view it is given.
 */
package com.rendanix.games.overlap.TicTacToe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The men's mark: an O in the given colour, in a view of width x height.
 */
public class TicTacToe_Men extends View
{
    private final int m_width;
    private final int m_height;
    private final Paint m_paint;

    public TicTacToe_Men(Context context, int width, int height, int color)
    {
        super(context);
        m_width = width;
        m_height = height;
        m_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Without STROKE, drawOval would paint a solid disc instead of a ring.
        m_paint.setStyle(Paint.Style.STROKE);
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
        // Inset by the full stroke width, so the ring's outer edge stays clear of the view's
        // border.
        float inset = m_paint.getStrokeWidth();
        canvas.drawOval(inset, inset, m_width - inset, m_height - inset, m_paint);
    }
}
