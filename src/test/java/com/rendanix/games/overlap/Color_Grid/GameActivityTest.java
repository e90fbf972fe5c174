/*
 * Checks the colour grid in Robolectric by reading each cell's background colour. It finds the odd
 * cell, taps it and then two plain cells, and checks that each deal moves the odd cell and changes
 * the hue. It then checks that the counts show on both this screen and the games menu.
 */
package com.rendanix.games.overlap.Color_Grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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
public class GameActivityTest
{
    /**
     * Cells get a plain colour from setBackgroundColor, so their background can be read as a
     * ColorDrawable.
     */
    private static int color(ViewGroup grid, int i)
    {
        return ((ColorDrawable) grid.getChildAt(i).getBackground()).getColor();
    }

    /** The one cell whose colour differs from the others. */
    private static int oddCell(ViewGroup grid)
    {
        // If cells 0 and 1 match, that is the common colour. Otherwise one of them is the odd
        // cell, so cell 2 must carry it.
        int common = color(grid, 0) == color(grid, 1) ? color(grid, 0) : color(grid, 2);
        for (int i = 0; i < 16; i++)
        {
            if (color(grid, i) != common)
                return i;
        }
        throw new AssertionError("no odd cell");
    }

    @Test
    public void aTapCountsAWinOrALossAndDealsANewGrid()
    {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        ViewGroup grid = activity.findViewById(R.id.color_grid_board);

        int odd = oddCell(grid);
        // The cell after the odd one always has the common colour, and the modulo wraps 15 round
        // to 0.
        int color = color(grid, (odd + 1) % 16);
        grid.getChildAt(odd).performClick();
        assertNotEquals(odd, oddCell(grid));
        // deal() never repeats the hue, so the common colour must change.
        assertNotEquals(color, color(grid, (oddCell(grid) + 1) % 16));

        // Each of these two taps hits a plain cell of a fresh grid, which gives two losses to go
        // with the one win.
        grid.getChildAt((oddCell(grid) + 1) % 16).performClick();
        grid.getChildAt((oddCell(grid) + 1) % 16).performClick();
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_grid_win)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_grid_loss)).getText().toString());
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("math_brain_games",
                Context.MODE_PRIVATE).getInt("color_grid_loss", 0));

        // A newly built menu has to read the same stored counts.
        Brain_Games_Activity menu = Robolectric.buildActivity(Brain_Games_Activity.class).setup().get();
        assertEquals("1", ((TextView) menu.findViewById(R.id.tv_color_grid_win)).getText().toString());
        assertEquals("2", ((TextView) menu.findViewById(R.id.tv_color_grid_loss)).getText().toString());
    }
}
