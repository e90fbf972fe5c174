package com.rendanix.games.overlap.TicTacToe;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rendanix.games.overlap.General.Brain_Games_Activity;
import com.rendanix.games.overlap.R;

/**
 * A round of tic-tac-toe. The person (men) plays O and moves first; the android answers at once
 * with X. A win adds one to the winner's score, which is stored as a decimal string for the games
 * menu; a draw changes no score.
 */
public class TicTacToe_Activity extends AppCompatActivity implements View.OnClickListener
{
    private static final int EMPTY = 0;
    private static final int MEN = 1;
    private static final int ANDROID = 2;

    private static final int[][] LINES = {
            { 0, 1, 2 }, { 3, 4, 5 }, { 6, 7, 8 },
            { 0, 3, 6 }, { 1, 4, 7 }, { 2, 5, 8 },
            { 0, 4, 8 }, { 2, 4, 6 } };

    private final int[] m_board = new int[9];
    private boolean m_round_over;

    private GridLayout m_grid;
    private TextView m_tv_men;
    private TextView m_tv_android;
    private int m_cell;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tictactoe);

        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        m_cell = size.x / 4;

        m_tv_men = findViewById(R.id.tv_tictac_men);
        m_tv_android = findViewById(R.id.tv_tictac_android);
        m_grid = findViewById(R.id.tictac_board);
        for (int i = 0; i < 9; i++)
        {
            FrameLayout cell = new FrameLayout(this);
            cell.setBackgroundColor(Color.WHITE);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = m_cell;
            params.height = m_cell;
            params.setMargins(2, 2, 2, 2);
            cell.setLayoutParams(params);
            cell.setTag(i);
            cell.setOnClickListener(this);
            m_grid.addView(cell);
        }

        Button btnNew = findViewById(R.id.btn_tictac_new);
        btnNew.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                newRound();
            }
        });
        showScores();
    }

    //**********************************************************************
    //  The person's move, then the android's answer
    //**********************************************************************
    @Override
    public void onClick(View v)
    {
        int i = (Integer) v.getTag();
        if (m_round_over || m_board[i] != EMPTY)
            return;
        if (place(i, MEN))
            return;
        place(androidMove(), ANDROID);
    }

    /**
     * Puts a mark and returns true when it ends the round, with a win or a full board.
     */
    private boolean place(int i, int player)
    {
        m_board[i] = player;
        FrameLayout cell = (FrameLayout) m_grid.getChildAt(i);
        if (player == MEN)
            cell.addView(new TicTacToe_Men(this, m_cell, m_cell, getResources().getColor(R.color.Red_700, null)));
        else
            cell.addView(new TicTacToe_Android(this, m_cell, m_cell,
                    getResources().getColor(R.color.Light_green_900, null), Color.WHITE));

        if (findLine(player, player) >= 0)
        {
            m_round_over = true;
            addScore(player == MEN ? Brain_Games_Activity.TICTAC_MEN : Brain_Games_Activity.TICTAC_ANDROID);
        }
        else if (freeCell() < 0)
        {
            m_round_over = true;
        }
        return m_round_over;
    }

    /**
     * Completes the android's line, else blocks the person's, else takes the centre, else a free
     * cell.
     */
    private int androidMove()
    {
        int i = findLine(ANDROID, EMPTY);
        if (i < 0)
            i = findLine(MEN, EMPTY);
        if (i < 0 && m_board[4] == EMPTY)
            i = 4;
        if (i < 0)
            i = freeCell();
        return i;
    }

    /**
     * Looks for a line holding two marks of player and one cell equal to last. Returns that cell,
     * or -1. With last equal to player it finds a line of three.
     */
    private int findLine(int player, int last)
    {
        for (int[] line : LINES)
        {
            for (int k = 0; k < 3; k++)
            {
                if (m_board[line[k]] == last && m_board[line[(k + 1) % 3]] == player
                        && m_board[line[(k + 2) % 3]] == player)
                    return line[k];
            }
        }
        return -1;
    }

    private int freeCell()
    {
        for (int i = 0; i < 9; i++)
        {
            if (m_board[i] == EMPTY)
                return i;
        }
        return -1;
    }

    private void addScore(String key)
    {
        SharedPreferences sp = getSharedPreferences(Brain_Games_Activity.MATH_BRAIN_GAMES, MODE_PRIVATE);
        int score = Integer.parseInt(sp.getString(key, "0")) + 1;
        sp.edit().putString(key, String.valueOf(score)).apply();
        showScores();
    }

    private void showScores()
    {
        SharedPreferences sp = getSharedPreferences(Brain_Games_Activity.MATH_BRAIN_GAMES, MODE_PRIVATE);
        m_tv_men.setText(sp.getString(Brain_Games_Activity.TICTAC_MEN, "0"));
        m_tv_android.setText(sp.getString(Brain_Games_Activity.TICTAC_ANDROID, "0"));
    }

    private void newRound()
    {
        for (int i = 0; i < 9; i++)
        {
            m_board[i] = EMPTY;
            ((FrameLayout) m_grid.getChildAt(i)).removeAllViews();
        }
        m_round_over = false;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        startActivity(new Intent(this, Brain_Games_Activity.class));
        finish();
    }
}
