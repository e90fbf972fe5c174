/*
 * Tests the screens shown between levels and the level picker. Each screen is built with the same
 * extras from levelExtras. Leaving it, by its button or by back, must vibrate, start
 * LevelsActivity with those extras passed on, and finish the screen; assertLevels checks all
 * three. A Robolectric shadow of InterstitialAd checks that an ad which loads but fails to show
 * still reaches the levels. The @Before step stores sound and vibration as on before each test
 * builds its activity.
 */
package com.rendanix.games.overlap.General;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.rendanix.games.overlap.Overlap.Overlap_Activity;
import com.rendanix.games.overlap.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class LevelScreensTest
{
    /**
     * Builds the intent each screen expects: 30 levels, current level 5, the game's activity as a
     * simple class name String, and show_ads set to true.
     */
    private static Intent levelExtras(Class<? extends Activity> type)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("all_levels", 30);
        intent.putExtra("current_level", 5);
        intent.putExtra("class", "Overlap_Activity");
        intent.putExtra("show_ads", true);
        return intent;
    }

    /** Goes on to the levels with the level extras, and vibrates, which the preferences turn on. */
    private static void assertLevels(Activity from)
    {
        // Vibration is read through the Vibrator shadow and holds only because the @Before step
        // stored vibration_on as true.
        assertTrue(shadowOf((Vibrator) from.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(LevelsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(30, next.getIntExtra("all_levels", 0));
        assertEquals(5, next.getIntExtra("current_level", 0));
        assertEquals("Overlap_Activity", next.getStringExtra("class"));
        // The screen must finish as well as start the levels, so it does not stay behind them.
        assertTrue(from.isFinishing());
    }

    @Before
    public void turnOnSoundAndVibration()
    {
        RuntimeEnvironment.getApplication().getSharedPreferences("math_brain_games", Context.MODE_PRIVATE)
                .edit().putBoolean("vibration_on", true).putBoolean("sound_on", true).apply();
    }

    @Test
    public void screensBetweenLevelsLeadToTheLevels()
    {
        // Each row pairs a screen with the view that leaves it; Incorrect_Activity reuses the
        // close_time_over id of TimeOver_Activity.
        Object[][] screens = { { Excellent_Activity.class, R.id.ib_next_level },
                { TimeOver_Activity.class, R.id.close_time_over }, { Incorrect_Activity.class, R.id.close_time_over } };
        for (Object[] screen : screens)
        {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
            // A fresh activity is built for each path, since the first one is already finishing
            // after its click and its intent has been consumed.
            Activity button = Robolectric.buildActivity(type, levelExtras(type)).setup().get();
            button.findViewById((Integer) screen[1]).performClick();
            assertLevels(button);
            Activity back = Robolectric.buildActivity(type, levelExtras(type)).setup().get();
            back.onBackPressed();
            assertLevels(back);
        }
    }

    /** An interstitial that loads but then fails to show, say because it expired. */
    @Implements(InterstitialAd.class)
    public static class AdFailingToShow
    {
        @Implementation
        protected static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback)
        {
            callback.onAdLoaded(new InterstitialAd()
            {
                // Holds the callback the screen sets, so show can report to it; the screen must
                // set it before calling show, or show throws a NullPointerException.
                private FullScreenContentCallback m_callback;

                @Override
                public void setFullScreenContentCallback(FullScreenContentCallback callback)
                {
                    m_callback = callback;
                }

                @Override
                public void show(Activity activity)
                {
                    // Reports a failure instead of displaying anything, and
                    // onAdDismissedFullScreenContent is never called, so the screen can only go on
                    // from its failure handler.
                    m_callback.onAdFailedToShowFullScreenContent(new AdError(0, "The ad has expired.", "test"));
                }
            });
        }
    }

    @Test
    @Config(instrumentedPackages = "com.google.android.gms.ads", shadows = AdFailingToShow.class)
    public void anAdThatFailsToShowStillLeadsToTheLevels()
    {
        Activity excellent = Robolectric.buildActivity(Excellent_Activity.class,
                levelExtras(Excellent_Activity.class)).setup().get();
        // Both ways out are covered: the button on Excellent and back on TimeOver.
        excellent.findViewById(R.id.ib_next_level).performClick();
        assertLevels(excellent);
        Activity timeOver = Robolectric.buildActivity(TimeOver_Activity.class,
                levelExtras(TimeOver_Activity.class)).setup().get();
        timeOver.onBackPressed();
        assertLevels(timeOver);
    }

    @Test
    public void levelsOpenUpToTheProgressAndPlayTheTappedLevel()
    {
        LevelsActivity activity = Robolectric.buildActivity(LevelsActivity.class,
                levelExtras(LevelsActivity.class)).setup().get();
        ViewGroup grid = activity.findViewById(R.id.levels_grid);
        // The grid holds one child per level, 30 from all_levels.
        assertEquals(30, grid.getChildCount());
        // With current level 5, children 0 through 5 are open, and child 6, one past it, is
        // locked.
        assertFalse(grid.getChildAt(6).isEnabled());

        // Each pair gives a child index and its expected order_level. Child 2, an earlier level,
        // is a replay and carries 2. Child 5, the current level, carries -1. Both intents keep
        // current_level 5.
        int[][] taps = { { 2, 2 }, { 5, -1 } };
        for (int[] tap : taps)
        {
            assertTrue(grid.getChildAt(tap[0]).isEnabled());
            grid.getChildAt(tap[0]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(Overlap_Activity.class.getName(), next.getComponent().getClassName());
            assertEquals(5, next.getIntExtra("current_level", 0));
            assertEquals(tap[1], next.getIntExtra("order_level", 0));
        }
    }
}
