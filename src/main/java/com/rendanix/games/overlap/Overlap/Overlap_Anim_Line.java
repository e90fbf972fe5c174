/*
 * Draws an X across a square cell and animates it being traced in. init builds two diagonal
 * strokes inset 10 px from the cell corners and measures their length. It then starts an
 * ObjectAnimator that drives setPhase from 1 to 0 over one second, and each step swaps in a new
 * dash effect and redraws.
 */
package com.rendanix.games.overlap.Overlap;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

public class Overlap_Anim_Line extends View {

    Path m_path;
    Paint m_paint;
    float length;

    public Overlap_Anim_Line(Context context) {
        super(context);
    }

    public Overlap_Anim_Line(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Overlap_Anim_Line(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before the view draws, since it creates m_paint and m_path; for x = 0, y = 0, size
     * = 100 the first diagonal runs from (10,10) to (90,90), about 113 px.
     */
    public void init(float x, float y, float size) {
        m_paint = new Paint();
        m_paint.setColor(Color.BLACK);
        m_paint.setStrokeWidth(8);
        m_paint.setStyle(Paint.Style.STROKE);

        m_path = new Path();
        m_path.moveTo(x + 10, y + 10);
        m_path.lineTo(x + size - 10, y + size - 10);
        m_path.moveTo(x + size - 10, y + 10);
        m_path.lineTo(x + 10, y + size - 10);

        PathMeasure pathMeasure = new PathMeasure(m_path, false);
        // getLength measures only the current contour, which is the first diagonal; the second
        // diagonal has the same length.
        length = pathMeasure.getLength();

        // The property name "phase" makes the animator call setPhase by reflection, so that method
        // must stay public under this name.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "phase", 1.0f, 0.0f);
        animator.setDuration(1000);
        animator.start();
    }

    public void setPhase(float phase) {
        m_paint.setPathEffect(createPathEffect(length, phase));
        invalidate();
    }

    /**
     * With dash and gap both as long as the path, an offset of the full length starts inside the
     * gap so nothing shows, and an offset of 0 shows the whole stroke; phase 0.5 shows the first
     * half, and Math.max clamps a negative phase to 0.
     */
    private static PathEffect createPathEffect(float pathLength, float phase) {
        return new DashPathEffect(new float[]{pathLength, pathLength},
                Math.max(phase * pathLength, 0.0f));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawPath(m_path, m_paint);
    }
}
