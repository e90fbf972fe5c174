/*
 * Plays tic-tac-toe by tapping the nine cells of tictac_board. Each tap places the person's O, and
 * the android answers with an X straight away; board() reads the result back as a nine-character
 * string. Wins are counted under "tictac_men" and "tictac_android" as Strings and must also show
 * on the menu. JUnit makes a new test instance per method, so the fields give each test a fresh
 * activity and an empty board.
 */
package com.rendanix.games.overlap.TicTacToe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendanix.games.overlap.General.Brain_Games_Activity;
import com.rendanix.games.overlap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TicTacToeActivityTest
{
    private TicTacToe_Activity m_activity = Robolectric.buildActivity(TicTacToe_Activity.class).setup().get();
    private ViewGroup m_board = m_activity.findViewById(R.id.tictac_board);

    private void tap(int... cells)
    {
        for (int cell : cells)
            m_board.getChildAt(cell).performClick();
    }

    /** The board as a string: O for the person, X for the android, - for an empty cell. */
    private String board()
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 9; i++)
        {
            ViewGroup cell = (ViewGroup) m_board.getChildAt(i);
            // An empty cell is "-", a cell holding a TicTacToe_Men view is "O", and any other
            // child is "X".
            sb.append(cell.getChildCount() == 0 ? '-' : cell.getChildAt(0) instanceof TicTacToe_Men ? 'O' : 'X');
        }
        return sb.toString();
    }

    private static SharedPreferences prefs()
    {
        return RuntimeEnvironment.getApplication().getSharedPreferences("math_brain_games", Context.MODE_PRIVATE);
    }

    private static String menuScore(int id)
    {
        // Builds a fresh menu, so the score is read the way the menu shows it after loading the
        // preferences.
        Brain_Games_Activity menu = Robolectric.buildActivity(Brain_Games_Activity.class).setup().get();
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    @Test
    public void aWinOfThePersonIsStoredAndEndsTheRound()
    {
        // The person takes 4, 8, 2 and 6 while the android answers at 0, 5 and 1. The diagonal
        // 2-4-6 then wins, and the stored count becomes "1".
        tap(4, 8, 2, 6);
        assertEquals("XXO-OXO-O", board());
        assertEquals("1", prefs().getString("tictac_men", null));
        assertEquals("1", ((TextView) m_activity.findViewById(R.id.tv_tictac_men)).getText().toString());
        assertEquals("1", menuScore(R.id.tv_bg_men));

        // After a win, a tap on the free cell 7 changes nothing, and only btn_tictac_new clears
        // the board.
        tap(7);
        assertEquals("XXO-OXO-O", board());
        m_activity.findViewById(R.id.btn_tictac_new).performClick();
        assertEquals("---------", board());
    }

    @Test
    public void theAndroidWinsWhereItCanRatherThanBlock()
    {
        // After O at 0, 8 and 2, the person threatens 2-5-8. The android completes its own column
        // 1-4-7 at 7 instead of blocking 5.
        tap(0, 8, 2);
        assertEquals("OXO-X--XO", board());
        assertEquals("1", prefs().getString("tictac_android", null));
        assertEquals("1", menuScore(R.id.tv_bg_android));
    }

    @Test
    public void theAndroidBlocksAndATakenCellChangesNothing()
    {
        // The person's 0 and 1 threaten the top row, so the android blocks at 2. Tapping the taken
        // cell 2 then adds nothing, and no android move follows.
        tap(0, 1);
        assertEquals("OOX-X----", board());
        tap(2);
        assertEquals("OOX-X----", board());
    }

    @Test
    public void aDrawChangesNoScore()
    {
        // All nine cells fill with no line for either side, so neither key is created.
        tap(0, 8, 7, 2, 3);
        assertEquals("OXOOXXXOO", board());
        assertFalse(prefs().contains("tictac_men") || prefs().contains("tictac_android"));
    }

    @Test
    public void backOpensTheMenu()
    {
        m_activity.onBackPressed();
        assertEquals(Brain_Games_Activity.class.getName(),
                shadowOf(m_activity).getNextStartedActivity().getComponent().getClassName());
    }
}
