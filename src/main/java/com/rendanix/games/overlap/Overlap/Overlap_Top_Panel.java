/*
 * Shows the target row: three figures set in a random left-to-right order in the top layout, then
 * slid together so they overlap. createTopPanel builds the figures, and randFigures picks one of
 * six orders, stored in m_type, that differs from the previous one. startAnimation slides the
 * outer two figures onto the middle one once per shuffle, and removeFigures clears that flag along
 * with the views. Task 2 shows a single fixed figure instead.
 */
package com.rendanix.games.overlap.Overlap;

import android.content.Context;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import java.util.Random;

public class Overlap_Top_Panel extends View {

    private final RelativeLayout m_top_rl;
    private final Context m_context;
    private final int m_size;
    private int m_type;
    /**
     * Set once the slide has run, so repeat calls do nothing until removeFigures resets it.
     */
    private boolean m_has_animation;
    private Overlap_Figures m_fig1;
    private Overlap_Figures m_fig2;
    private Overlap_Figures m_fig3;
    TranslateAnimation m_animation1, m_animation2;

    public Overlap_Top_Panel(Context context, RelativeLayout top_rl, int size) {
        super(context);
        m_top_rl = top_rl;
        m_size = size;
        m_context = context;
        m_type = 0;
        m_has_animation = false;

        // Each slide covers 1.25 cells, the gap between adjacent columns, and fillAfter keeps the
        // figures where they stop instead of snapping back.
        m_animation1 = new TranslateAnimation( 0, m_size*1.25f, 0 , 0);
        m_animation1.setDuration(1500);
        m_animation1.setFillAfter(true);
        m_animation2 = new TranslateAnimation( 0, -m_size*1.25f, 0 , 0);
        m_animation2.setDuration(1500);
        m_animation2.setFillAfter(true);

        this.setX(0);
        this.setY(0);
        // The panel view itself is added once here; removeFigures never removes it.
        m_top_rl.addView(this);
    }

    public void createTopPanel(int task, int level) {
        // Task 2 shows one fixed figure in the first column and is never shuffled.
        if(task == 2) {
            m_fig1 = new Overlap_Figures(m_context, m_size, task, level, 1, false);
            m_fig1.setX((float) (m_size * 0.25));
            m_fig1.setY((float) (m_size * 0.2));
            m_top_rl.addView(m_fig1);
        } else {
            m_fig1 = new Overlap_Figures(m_context, m_size, task, level, 1, true);
            // Only Y is set here; randFigures sets each X according to the chosen order.
            m_fig1.setY((float) (m_size * 0.1));
            m_fig2 = new Overlap_Figures(m_context, m_size, task, level, 2, true);
            m_fig2.setY((float) (m_size * 0.1));
            m_fig3 = new Overlap_Figures(m_context, m_size, task, level, 3, true);
            m_fig3.setY((float) (m_size * 0.1));

            randFigures();
        }
    }

    public void startAnimation(int task) {
        if (m_has_animation)
            return;
        // From task 2 on, figures don't move, but the panel is still marked as animated.
        if (task < 2) {
            // In every type the figure in the left column moves right and the one in the right
            // column moves left, so both land on the middle column; for example, type 2 has fig1,
            // fig3, fig2 from left to right and moves fig1 and fig2.
            if (m_type == 1) {
                m_fig1.startAnimation(m_animation1);
                m_fig3.startAnimation(m_animation2);
            } else if (m_type == 2) {
                m_fig1.startAnimation(m_animation1);
                m_fig2.startAnimation(m_animation2);
            } else if (m_type == 3) {
                m_fig2.startAnimation(m_animation1);
                m_fig1.startAnimation(m_animation2);
            } else if (m_type == 4) {
                m_fig2.startAnimation(m_animation1);
                m_fig3.startAnimation(m_animation2);
            } else if (m_type == 5) {
                m_fig3.startAnimation(m_animation1);
                m_fig1.startAnimation(m_animation2);
            } else if (m_type == 6) {
                m_fig3.startAnimation(m_animation1);
                m_fig2.startAnimation(m_animation2);
            }
        }
        m_has_animation = true;
    }

    public void randFigures() {
        // Clears the old views first, so a reshuffle adds each figure back only once and the slide
        // can run again.
        removeFigures();
        randType(1, 6);

        // Each type puts the figures in one of the six orders and adds them left to right, so the
        // right-hand figure draws on top after the slide; type n matches location n in
        // Overlap_Group_Figure.
        if (m_type == 1) {
            m_fig1.setX((float) (m_size*0.25));
            m_fig2.setX((float)(m_size*1.5));
            m_fig3.setX((float)(m_size*2.75));
            m_top_rl.addView(m_fig1);
            m_top_rl.addView(m_fig2);
            m_top_rl.addView(m_fig3);
        } else if (m_type == 2) {
            m_fig1.setX((float) (m_size*0.25));
            m_fig3.setX((float)(m_size*1.5));
            m_fig2.setX((float)(m_size*2.75));
            m_top_rl.addView(m_fig1);
            m_top_rl.addView(m_fig3);
            m_top_rl.addView(m_fig2);
        } else if (m_type == 3) {
            m_fig2.setX((float) (m_size*0.25));
            m_fig3.setX((float)(m_size*1.5));
            m_fig1.setX((float)(m_size*2.75));
            m_top_rl.addView(m_fig2);
            m_top_rl.addView(m_fig3);
            m_top_rl.addView(m_fig1);
        } else if (m_type == 4) {
            m_fig2.setX((float) (m_size*0.25));
            m_fig1.setX((float)(m_size*1.5));
            m_fig3.setX((float)(m_size*2.75));
            m_top_rl.addView(m_fig2);
            m_top_rl.addView(m_fig1);
            m_top_rl.addView(m_fig3);
        } else if (m_type == 5) {
            m_fig3.setX((float) (m_size*0.25));
            m_fig2.setX((float)(m_size*1.5));
            m_fig1.setX((float)(m_size*2.75));
            m_top_rl.addView(m_fig3);
            m_top_rl.addView(m_fig2);
            m_top_rl.addView(m_fig1);
        } else if (m_type == 6) {
            m_fig3.setX((float) (m_size*0.25));
            m_fig1.setX((float)(m_size*1.5));
            m_fig2.setX((float)(m_size*2.75));
            m_top_rl.addView(m_fig3);
            m_top_rl.addView(m_fig1);
            m_top_rl.addView(m_fig2);
        }
    }

    public void removeFigures() {
        m_top_rl.removeView(m_fig2);
        m_top_rl.removeView(m_fig3);
        m_top_rl.removeView(m_fig1);
        m_has_animation = false;
    }

    /**
     * Picks uniformly from minType to maxType inclusive and retries until the result differs from
     * the current type, so each reshuffle changes the order; the first call, with m_type 0,
     * accepts any value.
     */
    public void randType(int minType, int maxType) {
        int rand;
        do {
            rand = new Random().nextInt((maxType - minType) + 1) + minType;
        } while(rand == m_type);
        m_type = rand;
    }

    public int getTypeTopPanel() {
        return m_type;
    }
}
