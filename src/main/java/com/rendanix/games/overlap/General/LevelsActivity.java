package com.rendanix.games.overlap.General;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.rendanix.games.overlap.Overlap.Overlap_Activity;
import com.rendanix.games.overlap.R;

/**
 * Levels screen. It shows a button for each of all_levels levels. The solved ones (indices below
 * current_level) and the first unsolved one are open; a tap plays that level in the game screen
 * that the "class" extra names.
 */
public class LevelsActivity extends AppCompatActivity implements View.OnClickListener
{
    private int m_current_level;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels);

        Bundle extras = getIntent().getExtras();
        int all_levels = extras.getInt("all_levels");
        m_current_level = extras.getInt("current_level");

        GridLayout grid = findViewById(R.id.levels_grid);
        for (int i = 0; i < all_levels; i++)
        {
            Button btn = new Button(this);
            btn.setText(String.valueOf(i + 1));
            btn.setTag(i);
            btn.setEnabled(i <= m_current_level);
            btn.setOnClickListener(this);
            grid.addView(btn);
        }
    }

    @Override
    public void onClick(View v)
    {
        int level = (Integer) v.getTag();
        // Overlap_Activity is the only game that the "class" extra names.
        Intent intent = new Intent(this, Overlap_Activity.class);
        intent.putExtra("current_level", m_current_level);
        // A solved level is replayed by its index; the first unsolved one goes on in progress
        // mode (-1).
        intent.putExtra("order_level", level < m_current_level ? level : -1);
        startActivity(intent);
        finish();
    }
}
