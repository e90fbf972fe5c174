/*
 * Represents one answer slot in the bottom layout: a framed cell that holds a stack of figures and
 * forwards clicks to the activity. The constructor fixes the slot's location, 1 to 6 on a
 * three-by-two grid. createGroupFigure then places the cell, adds its figures to the shared
 * RelativeLayout, and adds this frame last so it draws over them. setSelect toggles a thick red
 * frame, startAnimation lays an animated cross over the cell, and removeFigures takes the added
 * views back out.
 */
package com.rendanix.games.overlap.Overlap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

import com.rendanix.games.overlap.R;

public class Overlap_Group_Figure extends View {

    Context m_context;
    RelativeLayout m_bottom_rl;
    Overlap_Figures m_fig1;
    Overlap_Figures m_fig2;
    Overlap_Figures m_fig3;
    Overlap_Anim_Line m_anim_line;

    /**
     * m_size is the side of one figure cell in px; m_location is fixed at construction and decides
     * the stacking order and the single-figure type.
     */
    private final int m_size;
    private final int m_location;
    private boolean m_is_selected;
    private float m_x;
    private float m_y;

    Overlap_Activity m_parent;

    public Overlap_Group_Figure(Context context, Overlap_Activity parent, RelativeLayout bottom_rl,
                                int size, int location) {
        super(context);
        m_context = context;
        m_size = size;
        m_bottom_rl = bottom_rl;
        m_parent = parent;
        m_location = location;
        m_is_selected = false;
        // Columns sit at 0.25, 1.5 and 2.75 cell widths and rows at 0.2 and 1.5, so neighbours are
        // 1.25 cells apart; for size 200 and location 5 the cell starts at (300, 300). A location
        // outside 1 to 6 leaves it at (0, 0).
        if (location == 1) {
            m_x = m_size * 0.25f;
            m_y = (float) (m_size * 0.2);
        } else if (location == 2) {
            m_x = m_size * 1.5f;
            m_y = (float) (m_size * 0.2);
        } else if (location == 3) {
            m_x = m_size * 2.75f;
            m_y = (float) (m_size * 0.2);
        }
        else if (location == 4) {
            m_x = m_size * 0.25f;
            m_y = m_size * 1.5f;
        } else if (location == 5) {
            m_x = m_size * 1.5f;
            m_y = m_size * 1.5f;
        } else if (location == 6) {
            m_x = m_size * 2.75f;
            m_y = m_size * 1.5f;
        }

        // Clicks on the frame go to the activity's click handler.
        setOnClickListener(parent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        int line_width =  (int)getResources().getDimension(R.dimen.paint_line_width_2);

        paint.setStyle(Paint.Style.STROKE);
        // A selected frame gets three times the stroke of an unselected one (1.5 against 0.5 line
        // widths) and a red color.
        if (m_is_selected) {
            paint.setStrokeWidth((int)(line_width * 1.5));
            paint.setColor(getResources().getColor(R.color.Red_900, null));
        } else {
            paint.setStrokeWidth((int)(line_width * 0.5));
            paint.setColor(Color.BLACK);
        }

        // The rectangle is inset by one line width so the stroke is not clipped at the view edge;
        // this matches the size set in onMeasure and the position shift in createGroupFigure.
        RectF rect = new RectF(line_width, line_width, m_size + line_width, m_size + line_width);

        canvas.drawRoundRect(rect, 10, 10, paint);
    }

    public void startAnimation() {
        m_anim_line = new Overlap_Anim_Line(m_context);
        // Uses the current m_x and m_y, which createGroupFigure may have moved to another
        // position.
        m_anim_line.init(m_x, m_y, m_size);
        m_bottom_rl.addView(m_anim_line);
    }

    public void createGroupFigure(int task, int level, int position) {
        int line_width =  (int)getResources().getDimension(R.dimen.paint_line_width_2);
        // position only changes where the slot is drawn. m_location still decides the stacking
        // order below and is what getOverPos returns.
        if (position == 1) {
            m_x = m_size * 0.25f;
            m_y = (float) (m_size * 0.2);
        } else if (position == 2) {
            m_x = m_size * 1.5f;
            m_y = (float) (m_size * 0.2);
        } else if (position == 3) {
            m_x = m_size * 2.75f;
            m_y = (float) (m_size * 0.2);
        } else if (position == 4) {
            m_x = m_size * 0.25f;
            m_y = m_size * 1.5f;
        } else if (position == 5) {
            m_x = m_size * 1.5f;
            m_y = m_size * 1.5f;
        } else if (position == 6) {
            m_x = m_size * 2.75f;
            m_y = m_size * 1.5f;
        }
        // The frame is shifted up and left by one line width so its inset rectangle lines up with
        // the figures placed at (m_x, m_y).
        this.setX(m_x - line_width);
        this.setY(m_y - line_width);
        if (task == 0) {
            m_fig1 = new Overlap_Figures(m_context, m_size, task, level, 1, false);
            m_fig1.setX(m_x);
            m_fig1.setY(m_y);
            m_fig2 = new Overlap_Figures(m_context, m_size, task, level, 2, false);
            m_fig2.setX(m_x);
            m_fig2.setY(m_y);
            m_fig3 = new Overlap_Figures(m_context, m_size, task, level, 3, false);
            m_fig3.setX(m_x);
            m_fig3.setY(m_y);

            // Views added later draw on top, so each location gives a different stacking of the
            // three figures. Location n uses the same add order as type n in Overlap_Top_Panel;
            // for example, location 2 adds fig1, fig3, fig2, leaving fig2 on top.
            if (m_location == 1) {
                m_bottom_rl.addView(m_fig1);
                m_bottom_rl.addView(m_fig2);
                m_bottom_rl.addView(m_fig3);
            } else if (m_location == 2) {
                m_bottom_rl.addView(m_fig1);
                m_bottom_rl.addView(m_fig3);
                m_bottom_rl.addView(m_fig2);
            } else if (m_location == 3) {
                m_bottom_rl.addView(m_fig2);
                m_bottom_rl.addView(m_fig3);
                m_bottom_rl.addView(m_fig1);
            } else if (m_location == 4) {
                m_bottom_rl.addView(m_fig2);
                m_bottom_rl.addView(m_fig1);
                m_bottom_rl.addView(m_fig3);
            } else if (m_location == 5) {
                m_bottom_rl.addView(m_fig3);
                m_bottom_rl.addView(m_fig2);
                m_bottom_rl.addView(m_fig1);
            } else if (m_location == 6) {
                m_bottom_rl.addView(m_fig3);
                m_bottom_rl.addView(m_fig1);
                m_bottom_rl.addView(m_fig2);
            }

        }
        else {
            // Any other task shows one figure, with location + 3 as its fifth argument: 4 for
            // location 1 up to 9 for location 6.
            m_fig1 = new Overlap_Figures(m_context, m_size, task, level, m_location + 3, false);
            m_fig1.setX(m_x);
            m_fig1.setY(m_y);
            m_bottom_rl.addView(m_fig1);
        }
        // Added after the figures so the frame draws above them.
        m_bottom_rl.addView(this);
    }

    public int getOverPos() {
        return m_location;
    }

    /**
     * A figure is removed only if it was created; tasks other than 0 create just m_fig1. The
     * selection is cleared so a reused slot starts unselected.
     */
    public void removeFigures() {
        if (m_fig1 != null)
            m_bottom_rl.removeView(m_fig1);
        if (m_fig2 != null)
            m_bottom_rl.removeView(m_fig2);
        if (m_fig3 != null)
            m_bottom_rl.removeView(m_fig3);
        m_bottom_rl.removeView(this);
        m_bottom_rl.removeView(m_anim_line);
        m_is_selected = false;
        invalidate();
    }

    public void setSelect(boolean selected) {
        m_is_selected = selected;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int line_width =  (int)getResources().getDimension(R.dimen.paint_line_width_2);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reports the cell plus one line width on each side, leaving room for the inset frame
        // drawn in onDraw.
        setMeasuredDimension(m_size + line_width * 2, m_size + line_width * 2);
    }
}
