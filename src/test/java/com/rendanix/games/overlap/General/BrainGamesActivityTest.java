/*
 * Tests the game menu screen under Robolectric. Each test that needs scores writes them to the
 * shared preferences file "math_brain_games" before setup(), because its checks expect the built
 * screen to show them. The tests then click the screen's buttons, title panels and info icons, and
 * check which activity each click starts by reading the shadow's queue of started intents. The
 * helpers text and opens keep each of these checks to one line.
 */
package com.rendanix.games.overlap.General;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.rendanix.games.overlap.Color_Grid.GameActivity;
import com.rendanix.games.overlap.MainActivity;
import com.rendanix.games.overlap.Overlap.Overlap_Activity;
import com.rendanix.games.overlap.R;
import com.rendanix.games.overlap.TicTacToe.TicTacToe_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BrainGamesActivityTest
{
    /**
     * Reads the shown text of a TextView by id as a String, so assertions compare plain strings
     * rather than a CharSequence.
     */
    private static String text(Brain_Games_Activity activity, int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view and returns the class name of the activity that the click started.
     * getNextStartedActivity takes that intent off the queue, so repeated calls on one activity
     * each see only their own click. If the click starts nothing, next is null and the call fails
     * with a NullPointerException rather than an assertion.
     */
    private static String opens(Brain_Games_Activity activity, int id)
    {
        activity.findViewById(id).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void showsSavedProgressAndZeroForMissingKeys()
    {
        // Overlap and tictac_men are stored as Strings but color_grid_loss as an int, so the test
        // fixes these types. The keys tictac_android and color_grid_win are left out to check that
        // missing scores show as "0".
        RuntimeEnvironment.getApplication().getSharedPreferences("math_brain_games", Context.MODE_PRIVATE)
                .edit().putString("overlap", "12").putString("tictac_men", "3").putInt("color_grid_loss", 4).apply();
        Brain_Games_Activity activity = Robolectric.buildActivity(Brain_Games_Activity.class).setup().get();

        // Overlap shows as the level over 30, and the progress bar holds the stored level itself,
        // 12.
        assertEquals("12/30", text(activity, R.id.tv_overlap));
        assertEquals(12, activity.m_pb_overlap.getProgress());
        assertEquals("3", text(activity, R.id.tv_bg_men));
        assertEquals("0", text(activity, R.id.tv_bg_android));
        assertEquals("0", text(activity, R.id.tv_color_grid_win));
        assertEquals("4", text(activity, R.id.tv_color_grid_loss));
    }

    @Test
    public void eachGameOpensFromItsButtonAndTitle()
    {
        RuntimeEnvironment.getApplication().getSharedPreferences("math_brain_games", Context.MODE_PRIVATE)
                .edit().putString("overlap", "7").apply();
        Brain_Games_Activity activity = Robolectric.buildActivity(Brain_Games_Activity.class).setup().get();

        // The title click is checked in detail: the intent carries the saved level 7 as
        // current_level and -1 as order_level, the value the level tests use for playing the
        // current level rather than a replay.
        activity.findViewById(R.id.ll_title_overlap).performClick();
        Intent overlap = shadowOf(activity).getNextStartedActivity();
        assertEquals(Overlap_Activity.class.getName(), overlap.getComponent().getClassName());
        assertEquals(7, overlap.getIntExtra("current_level", 0));
        assertEquals(-1, overlap.getIntExtra("order_level", 0));
        // The remaining buttons and big panels are checked only for the class they open; opens
        // consumes each intent, so every assertion sees a fresh one.
        assertEquals(Overlap_Activity.class.getName(), opens(activity, R.id.btn_overlap));
        assertEquals(TicTacToe_Activity.class.getName(), opens(activity, R.id.btn_tictactoe));
        assertEquals(TicTacToe_Activity.class.getName(), opens(activity, R.id.ll_big_tictactoe));
        assertEquals(GameActivity.class.getName(), opens(activity, R.id.btn_color_grid));
        assertEquals(GameActivity.class.getName(), opens(activity, R.id.ll_big_color_grid));
        assertTrue(activity.m_progress.isShown());
    }

    @Test
    public void infoDialogsCloseOnlyOnTheirButton()
    {
        Brain_Games_Activity activity = Robolectric.buildActivity(Brain_Games_Activity.class).setup().get();
        // Each of the three info icons opens its own dialog, and the latest one shown is the
        // dialog under test.
        for (int id : new int[] { R.id.info_overlap, R.id.info_tictactoe, R.id.info_color_grid })
        {
            activity.findViewById(id).performClick();
            Dialog dlg = ShadowDialog.getLatestDialog();
            // The dialog must stay open after back is pressed, so only info_dlg_btn dismisses it.
            dlg.onBackPressed();
            assertTrue(dlg.isShowing());
            dlg.findViewById(R.id.info_dlg_btn).performClick();
            assertFalse(dlg.isShowing());
        }
    }

    @Test
    public void backOpensHome()
    {
        Brain_Games_Activity activity = Robolectric.buildActivity(Brain_Games_Activity.class).setup().get();
        // Back from the menu must start MainActivity and leave the menu finishing.
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
