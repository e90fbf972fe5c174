/*
 * Runs the odd-cell colour game: a 4 x 4 grid where every cell shares one colour except one cell
 * with a lighter shade of the same hue. onCreate builds the cell views once and tags each with its
 * index. deal() then recolours all of them, and it runs again after every tap. onClick compares
 * the tapped tag with m_odd, adds one to the stored win or loss int in shared preferences, redraws
 * both counts and deals again. Because the counts live in preferences, they outlast this screen.
 */
package com.rendanix.games.overlap.Color_Grid;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rendanix.games.overlap.General.Brain_Games_Activity;
import com.rendanix.games.overlap.R;

import java.util.Random;

/**
 * The colour grid: 4 x 4 cells of one colour but one, whose shade is a little different. A tap on
 * that cell counts a win, a tap on any other a loss; both counts are stored as ints for the games
 * menu, and every tap deals a new grid.
 */
public class GameActivity extends AppCompatActivity implements View.OnClickListener
{
    private static final int CELLS = 16;

    private final Random m_random = new Random();
    private GridLayout m_grid;
    private TextView m_tv_win;
    private TextView m_tv_loss;
    /**
     * Both m_odd and m_hue start at -1, which no draw can produce, so the first deal accepts any
     * cell and hue; afterwards they hold the previous round's values.
     */
    private int m_odd = -1;
    private float m_hue = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_grid);

        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        // The width is split in fifths so that four cells plus margins fit. For example, 1080 px
        // gives 216 px cells, and 4 x (216 + 6) = 888 px.
        int cell = size.x / 5;

        m_tv_win = findViewById(R.id.tv_grid_win);
        m_tv_loss = findViewById(R.id.tv_grid_loss);
        m_grid = findViewById(R.id.color_grid_board);
        for (int i = 0; i < CELLS; i++)
        {
            View v = new View(this);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = cell;
            params.height = cell;
            params.setMargins(3, 3, 3, 3);
            v.setLayoutParams(params);
            // The index travels as an Integer tag and is unboxed in onClick to compare with m_odd.
            v.setTag(i);
            v.setOnClickListener(this);
            m_grid.addView(v);
        }
        showCounts();
        deal();
    }

    //**********************************************************************
    //  A new colour, and the odd cell in a new place
    //**********************************************************************
    private void deal()
    {
        float hue;
        do
        {
            // There are twelve hues, 0, 30 and so on up to 330, and the loop redraws until the hue
            // differs from the last one. If the last hue was 90 and nextInt returns 3, it draws
            // again.
            hue = m_random.nextInt(12) * 30f;
        } while (hue == m_hue);
        m_hue = hue;

        int odd;
        do
        {
            // In the same way, the odd cell never stays in the same place two rounds running.
            odd = m_random.nextInt(CELLS);
        } while (odd == m_odd);
        m_odd = odd;

        int color = Color.HSVToColor(new float[] { hue, 0.7f, 0.85f });
        // The odd shade keeps the hue but is less saturated (0.55 against 0.7) and brighter (0.95
        // against 0.85).
        int shade = Color.HSVToColor(new float[] { hue, 0.55f, 0.95f });
        for (int i = 0; i < CELLS; i++)
            m_grid.getChildAt(i).setBackgroundColor(i == m_odd ? shade : color);
    }

    @Override
    public void onClick(View v)
    {
        String key = (Integer) v.getTag() == m_odd ? Brain_Games_Activity.COLOR_GRID_WIN
                : Brain_Games_Activity.COLOR_GRID_LOSS;
        SharedPreferences sp = getSharedPreferences(Brain_Games_Activity.MATH_BRAIN_GAMES, MODE_PRIVATE);
        // apply() updates the in-memory preferences at once, so showCounts just below already
        // reads the new total.
        sp.edit().putInt(key, sp.getInt(key, 0) + 1).apply();
        showCounts();
        deal();
    }

    private void showCounts()
    {
        SharedPreferences sp = getSharedPreferences(Brain_Games_Activity.MATH_BRAIN_GAMES, MODE_PRIVATE);
        m_tv_win.setText(String.valueOf(sp.getInt(Brain_Games_Activity.COLOR_GRID_WIN, 0)));
        m_tv_loss.setText(String.valueOf(sp.getInt(Brain_Games_Activity.COLOR_GRID_LOSS, 0)));
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        startActivity(new Intent(this, Brain_Games_Activity.class));
        finish();
    }
}
