/*
 * Plays Overlap_Activity levels by clicking its six answer groups and checks what follows the
 * third task. Right answers lead to Excellent with the next level saved under "overlap". A wrong
 * answer leads to Incorrect with the same level, and a replay saves nothing. The screen is fixed
 * at 360 by 640 dp through qualifiers. The home, back and levels ways out are checked last.
 */
package com.rendanix.games.overlap.Overlap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.rendanix.games.overlap.General.Excellent_Activity;
import com.rendanix.games.overlap.General.Incorrect_Activity;
import com.rendanix.games.overlap.General.LevelsActivity;
import com.rendanix.games.overlap.MainActivity;
import com.rendanix.games.overlap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class OverlapLevelTest
{
    private static SharedPreferences prefs()
    {
        return RuntimeEnvironment.getApplication().getSharedPreferences("math_brain_games", Context.MODE_PRIVATE);
    }

    /**
     * Plays the three tasks of a level, picking right answers unless wrongFirst, and returns the
     * screen that Overlap starts after the third task.
     */
    private static Intent play(int currentLevel, int orderLevel, boolean wrongFirst)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Overlap_Activity.class);
        intent.putExtra("current_level", currentLevel);
        intent.putExtra("order_level", orderLevel);
        Overlap_Activity activity = Robolectric.buildActivity(Overlap_Activity.class, intent).setup().get();
        for (int task = 0; task < 3; task++)
        {
            // In task 0 the right group is the number the top panel reports as its type; in tasks
            // 1 and 2 the test takes group 1 as right.
            int right = task == 0 ? activity.m_top_panel.getTypeTopPanel() : 1;
            // A wrong pick in task 0 takes the next group and wraps around. Right 3 gives 4, and
            // right 6 gives 6 % 6 + 1 = 1, so the pick always differs from right and stays in 1 to
            // 6.
            int pick = wrongFirst && task == 0 ? right % 6 + 1 : right;
            Overlap_Group_Figure[] groups = { activity.m_gr_fig1, activity.m_gr_fig2, activity.m_gr_fig3,
                    activity.m_gr_fig4, activity.m_gr_fig5, activity.m_gr_fig6 };
            // Picks count from 1, while the array counts from 0.
            groups[pick - 1].performClick();
            // Idles the main looper for 4 seconds, so that work posted after a pick has run before
            // next task is clicked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            activity.m_btn_next_task.performClick();
        }
        // Returns the screen started after the third task, or null if none was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rightAnswersOpenExcellentAndSaveTheNextLevel()
    {
        // Level 4 with order_level -1 must move on to 5 and save "5" as a String.
        Intent next = play(4, -1, false);
        assertEquals(Excellent_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("current_level", 0));
        assertEquals("5", prefs().getString("overlap", null));
    }

    @Test
    public void aWrongAnswerOpensIncorrectAndSavesNothing()
    {
        // Only the first task is wrong, yet the whole level fails: current_level stays 4 and
        // nothing is saved.
        Intent next = play(4, -1, true);
        assertEquals(Incorrect_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("current_level", 0));
        assertNull(prefs().getString("overlap", null));
    }

    @Test
    public void aReplaySavesNothing()
    {
        // order_level 2 makes this a replay of level 7: Excellent keeps current_level at 7, and
        // the key is not even created.
        Intent next = play(7, 2, false);
        assertEquals(Excellent_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("current_level", 0));
        assertFalse(prefs().contains("overlap"));
    }

    @Test
    public void homeAndBackOpenHomeAndLevelsOpensTheLevels()
    {
        // One intent is reused for three separate activities, because each way out leaves its
        // screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Overlap_Activity.class);
        intent.putExtra("current_level", 3);
        intent.putExtra("order_level", -1);
        Overlap_Activity home = Robolectric.buildActivity(Overlap_Activity.class, intent).setup().get();
        home.findViewById(R.id.homeButton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        Overlap_Activity back = Robolectric.buildActivity(Overlap_Activity.class, intent).setup().get();
        back.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());

        Overlap_Activity levels = Robolectric.buildActivity(Overlap_Activity.class, intent).setup().get();
        levels.findViewById(R.id.levelsButton).performClick();
        Intent next = shadowOf(levels).getNextStartedActivity();
        assertEquals(LevelsActivity.class.getName(), next.getComponent().getClassName());
        // The extras given to LevelsActivity match the ones LevelScreensTest builds for it: 30
        // levels and the class name String.
        assertEquals(30, next.getIntExtra("all_levels", 0));
        assertEquals(3, next.getIntExtra("current_level", 0));
        assertEquals("Overlap_Activity", next.getStringExtra("class"));
    }
}
