/*
 * Shows a hub screen for three games, filling each game's card from saved progress and routing
 * taps either to that game's activity or to a how-to-play dialog. onCreate finds the views and
 * registers this activity as the single click listener for every tappable view. It then adds two
 * decorative tic-tac-toe drawings sized from the screen and calls loadLevels, which must run after
 * the views are found. onClick tells the source apart by comparing it with the stored fields, and
 * the Overlap branch reads its level back out of the text that loadLevels wrote. A shared progress
 * spinner is shown while a game starts and is hidden again in onResume.
 */
package com.rendanix.games.overlap.General;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rendanix.games.overlap.Color_Grid.GameActivity;
import com.rendanix.games.overlap.MainActivity;
import com.rendanix.games.overlap.Overlap.Overlap_Activity;
import com.rendanix.games.overlap.R;
import com.rendanix.games.overlap.TicTacToe.TicTacToe_Activity;
import com.rendanix.games.overlap.TicTacToe.TicTacToe_Android;
import com.rendanix.games.overlap.TicTacToe.TicTacToe_Men;

public class Brain_Games_Activity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Name of the private preferences file that all progress is read from; the other constants are
     * keys inside it. Overlap and tic-tac-toe values are read as strings and colour-grid counts as
     * ints, so whatever writes them must use the matching types.
     */
    public static final String  MATH_BRAIN_GAMES = "math_brain_games";
    public static final String OVERLAP = "overlap";
    public static final String TICTAC_ANDROID = "tictac_android";
    public static final String TICTAC_MEN = "tictac_men";
    public static final String COLOR_GRID_WIN = "color_grid_win";
    public static final String COLOR_GRID_LOSS = "color_grid_loss";

    ImageButton m_btn_overlap;
    LinearLayout m_ll_title_overlap;
    TextView m_tv_overlap;
    TextView m_tv_info_overlap;
    ProgressBar m_pb_overlap;
    LinearLayout m_ll_tictactoe;
    ImageButton m_btn_tictactoe;
    TextView m_tv_bg_android;
    TextView m_tv_bg_men;

    TextView m_tv_info_tictactoe;

    LinearLayout m_ll_color_grid;
    ImageButton m_btn_color_grid;
    TextView m_tv_info_color_grid;
    TextView m_tv_color_grid_win;
    TextView m_tv_color_grid_loss;

    private int m_screenWidth;
    ProgressBar m_progress;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brain_games);

        // Full display size in pixels, used only to size the two tic-tac-toe drawings below; for
        // example, a 1080 by 2340 screen passes 72 and 86 to their constructors.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;
        //-----------------------------------------------------
        // PROGRESS
        //------------------------------------------------------
        m_progress = findViewById(R.id.progress_brain);
        // Hidden at start; only onClick makes it visible, when a game is launched.
        m_progress.setVisibility(View.INVISIBLE);
        int color_progress = getResources().getColor(R.color.A_700,null);
        // Tints the indeterminate spinner animation with the A_700 colour; SRC_ATOP keeps the
        // drawable's shape and replaces its colour.
        m_progress.getIndeterminateDrawable().setColorFilter(color_progress, PorterDuff.Mode.SRC_ATOP);

        //------------------------------------------------------
        //OVERLAP
        //------------------------------------------------------

        m_btn_overlap = findViewById(R.id.btn_overlap);
        // Each game card has several tap targets (image button, title or card layout, info text),
        // and all of them route to this activity's onClick.
        m_btn_overlap.setEnabled(true);
        m_btn_overlap.setOnClickListener(this);

        m_ll_title_overlap = findViewById(R.id.ll_title_overlap);
        m_ll_title_overlap.setOnClickListener(this);

        m_tv_overlap = findViewById(R.id.tv_overlap);
        m_pb_overlap = findViewById(R.id.pb_overlap);

        m_tv_info_overlap = findViewById(R.id.info_overlap);
        m_tv_info_overlap.setOnClickListener(this);

        //------------------------------------------------------
        //TICTACTOE
        //------------------------------------------------------
       m_btn_tictactoe = findViewById(R.id.btn_tictactoe);
        m_btn_tictactoe.setEnabled(true);
        m_btn_tictactoe.setOnClickListener(this);

        m_ll_tictactoe = findViewById(R.id.ll_big_tictactoe);
        m_ll_tictactoe.setOnClickListener(this);

        m_tv_bg_android = findViewById(R.id.tv_bg_android);
        m_tv_bg_men = findViewById(R.id.tv_bg_men);

        m_tv_info_tictactoe = findViewById(R.id.info_tictactoe);
        m_tv_info_tictactoe.setOnClickListener(this);
        //------------------------------------------------------
        //COLOR GRID
        //------------------------------------------------------
        m_btn_color_grid = findViewById(R.id.btn_color_grid);
        m_btn_color_grid.setEnabled(true);
        m_btn_color_grid.setOnClickListener(this);

        m_ll_color_grid = findViewById(R.id.ll_big_color_grid);
        m_ll_color_grid.setOnClickListener(this);

        m_tv_info_color_grid = findViewById(R.id.info_color_grid);
        m_tv_info_color_grid.setOnClickListener(this);

        m_tv_color_grid_win = findViewById(R.id.tv_color_grid_win);
        m_tv_color_grid_loss = findViewById(R.id.tv_color_grid_loss);
        //--------------------------------------------------
        // INITIALIZATION MEN'S BACKGROUND
        //--------------------------------------------------
        int bgXColor = getResources().getColor(R.color.Light_green_900, null);
        int bgOColor = getResources().getColor(R.color.Red_700, null);
        LinearLayout llBg = findViewById(R.id.ll_bg_men);
        // The men's drawing gets the red colour, and the Android drawing gets the green one plus
        // white; both are placed at the top-left of their container.
        TicTacToe_Men ttMen = new TicTacToe_Men(this, screenWidth/15 ,screenHeight/27 , bgOColor);
        ttMen.setX(0);
        ttMen.setY(0);
        llBg.addView(ttMen);
        //--------------------------------------------------
        // INITIALIZATION ANDROID'S BACKGROUND
        //--------------------------------------------------
        llBg = findViewById(R.id.ll_bg_android);
        TicTacToe_Android tt_android = new TicTacToe_Android(this,screenWidth/15, screenHeight/27, bgXColor, Color.WHITE);
        tt_android.setX(0);
        tt_android.setY(0);
        llBg.addView(tt_android);

        //------------------------------------------------------
        // LOAD LEVELS
        //------------------------------------------------------
        loadLevels();
    }

    /**
     * Copies saved progress into the cards, and missing keys show as zero. Overlap is shown as
     * "level/30" and drives a bar out of 30; for example, a stored "12" shows "12/30" and a bar at
     * 40%. The stored Overlap text must be a decimal integer, since parseInt throws otherwise.
     */
    private void loadLevels()
    {
        SharedPreferences sp = getSharedPreferences(MATH_BRAIN_GAMES,MODE_PRIVATE);
        String level = sp.getString(OVERLAP,"0");
        int current = Integer.parseInt(level);
        m_tv_overlap.setText(level + "/30");
        m_pb_overlap.setMax(30);
        m_pb_overlap.setProgress(current);
        // Content descriptions give screen readers the same numbers that are shown as text.
        m_tv_overlap.setContentDescription(OVERLAP + level + "in 30");
        //----------------------------------------------
        level = sp.getString(TICTAC_ANDROID,"0");
        m_tv_bg_android.setText(level);
        m_tv_bg_android.setContentDescription("android" + level);
        //-------------------------------------------------
        level = sp.getString(TICTAC_MEN,"0");
        m_tv_bg_men.setText(level);
        m_tv_bg_men.setContentDescription("men" + level);
        //-------------------------------------------------
        int count = sp.getInt(COLOR_GRID_WIN,0);
        m_tv_color_grid_win.setText(String.valueOf(count));
        m_tv_color_grid_win.setContentDescription("win" + count);
        //-------------------------------------------------
        count = sp.getInt(COLOR_GRID_LOSS,0);
        m_tv_color_grid_loss.setText(String.valueOf(count));
        m_tv_color_grid_loss.setContentDescription("loss" + count);
    }


    /**
     * Handles every registered view, with each branch comparing the source against one stored
     * field. A new tappable view therefore needs both a setOnClickListener call in onCreate and a
     * branch here.
     */
    @Override
    public void onClick(View v)
    {
        Intent intent;
        Dialog dlg;
        int i;
        if(m_btn_overlap.equals(v) || m_ll_title_overlap.equals(v))
        {
            intent = new Intent(Brain_Games_Activity.this, Overlap_Activity.class);
            // The level is recovered from the displayed text rather than from preferences, so this
            // depends on the "level/30" format from loadLevels. For "12/30", indexOf gives 2,
            // substring gives "12", and current_level becomes 12.
            String level = (String) m_tv_overlap.getText();
            //--------------------------------------
            m_progress.setVisibility(View.VISIBLE);
            //--------------------------------------
            i = level.indexOf("/");
            String c_level = level.substring(0, i);
            int current = Integer.parseInt(c_level.trim());
            intent.putExtra("current_level", current);
            // order_level is always -1 from this screen, while current_level carries the saved
            // level.
            intent.putExtra("order_level",-1);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        }
        else if(m_btn_tictactoe.equals(v) || m_ll_tictactoe.equals(v))
        {
            // Unlike the Overlap branch, these launches pass no extras and show the spinner after
            // startActivity; either way, onResume hides it.
            intent = new Intent(Brain_Games_Activity.this, TicTacToe_Activity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            //--------------------------------------
            m_progress.setVisibility(View.VISIBLE);
        }
        else if(m_btn_color_grid.equals(v) || m_ll_color_grid.equals(v))
        {
            intent = new Intent(Brain_Games_Activity.this, GameActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            //--------------------------------------
            m_progress.setVisibility(View.VISIBLE);
        }
        else if(m_tv_info_overlap.equals(v))
        {
            // dlg is assigned in just one branch per call, which keeps it effectively final so the
            // close button's anonymous listener can capture it.
            dlg = new Dialog(this);
            dlg.setContentView(R.layout.dialog_info_3_pic);
            dlg.findViewById(R.id.info_dlg_border).setBackground(getResources().getDrawable(R.drawable.style_info_sudoku, null));
            ((ImageButton) dlg.findViewById(R.id.info_picture_1)).setImageDrawable(getResources().getDrawable(R.drawable.info_overlap_1, null));
            ((ImageButton) dlg.findViewById(R.id.info_picture_2)).setImageDrawable(getResources().getDrawable(R.drawable.info_overlap_2, null));
            ((ImageButton) dlg.findViewById(R.id.info_picture_3)).setImageDrawable(getResources().getDrawable(R.drawable.info_overlap_3, null));
            ((ImageButton) dlg.findViewById(R.id.info_picture_4)).setImageDrawable(getResources().getDrawable(R.drawable.info_overlap_4, null));
            ((ImageButton) dlg.findViewById(R.id.info_picture_5)).setImageDrawable(getResources().getDrawable(R.drawable.info_overlap_5, null));
            ((ImageButton) dlg.findViewById(R.id.info_picture_6)).setImageDrawable(getResources().getDrawable(R.drawable.info_overlap_6, null));
            ((TextView)dlg.findViewById(R.id.info_description_1)).setText(getResources().getString(R.string.overlap_info_1));
            ((TextView)dlg.findViewById(R.id.info_description_2)).setText(getResources().getString(R.string.overlap_info_2));
            ((TextView)dlg.findViewById(R.id.info_description_3)).setText(getResources().getString(R.string.overlap_info_3));

            // With cancelling and outside-touch dismissal both turned off, the close button is the
            // only way to leave the dialog; the two info dialogs below use the same setup.
            dlg.setCancelable(false);
            dlg.setCanceledOnTouchOutside(false);
            Button btn_close = dlg.findViewById(R.id.info_dlg_btn);
            btn_close.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {dlg.dismiss();}
            });
            dlg.show();
        }
        else if(m_tv_info_color_grid.equals(v))
        {
            // The colour-grid and tic-tac-toe dialogs share the two-picture dialog_info layout and
            // differ only in border style, pictures and text.
            dlg = new Dialog(this);
            dlg.setContentView(R.layout.dialog_info);
            dlg.findViewById(R.id.info_dlg_border).setBackground(getResources().getDrawable(R.drawable.style_info_color_grid,null));
            ((ImageButton)dlg.findViewById(R.id.info_picture_1)).setImageDrawable(getResources().getDrawable(R.drawable.color_grid_info_1,null));
            ((ImageButton)dlg.findViewById(R.id.info_picture_2)).setImageDrawable(getResources().getDrawable(R.drawable.color_grid,null));
            ((TextView)dlg.findViewById(R.id.info_description)).setText(getResources().getString(R.string.color_grid_info));
            dlg.setCancelable(false);
            dlg.setCanceledOnTouchOutside(false);
            Button btn_close = dlg.findViewById(R.id.info_dlg_btn);
            btn_close.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {dlg.dismiss();}
            });
            dlg.show();
        }
        else if(m_tv_info_tictactoe.equals(v))
        {
            dlg = new Dialog(this);
            dlg.setContentView(R.layout.dialog_info);
            dlg.findViewById(R.id.info_dlg_border).setBackground(getResources().getDrawable(R.drawable.style_info_tictac,null));
            ((ImageButton)dlg.findViewById(R.id.info_picture_1)).setImageDrawable(getResources().getDrawable(R.drawable.tictac_info_1,null));
            ((ImageButton)dlg.findViewById(R.id.info_picture_2)).setImageDrawable(getResources().getDrawable(R.drawable.tictac_info_2,null));
            ((TextView)dlg.findViewById(R.id.info_description)).setText(getResources().getString(R.string.tictactoe_info));
            dlg.setCancelable(false);
            dlg.setCanceledOnTouchOutside(false);
            Button btn_close = dlg.findViewById(R.id.info_dlg_btn);
            btn_close.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {dlg.dismiss();}
            });
            dlg.show();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // A game launched from here has opened, so the spinner is hidden again on return.
        m_progress.setVisibility(View.INVISIBLE);
    }

    /**
     * After the default back handling, starts MainActivity explicitly and finishes this screen, so
     * back leads to a fresh MainActivity whatever is beneath this screen in the task.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        Intent intent = new Intent(Brain_Games_Activity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
