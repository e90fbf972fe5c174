/*
 * Builds the home screen with vibration_on stored as true and sound_on absent, and checks that the
 * switches start from those values. It then taps each switch and reads the preferences back, and
 * finally taps btn_games to check that the game menu starts.
 */
package com.rendanix.games.overlap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Switch;

import com.rendanix.games.overlap.General.Brain_Games_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    @Test
    public void switchesStoreTheirValuesAndTheButtonOpensTheMenu()
    {
        SharedPreferences sp = RuntimeEnvironment.getApplication()
                .getSharedPreferences("math_brain_games", Context.MODE_PRIVATE);
        sp.edit().putBoolean("vibration_on", true).apply();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Switch sound = activity.findViewById(R.id.switch_sound);
        Switch vibration = activity.findViewById(R.id.switch_vibration);
        // sound_on is unset, so its switch starts off, because a missing key reads as false.
        assertFalse(sound.isChecked());
        assertTrue(vibration.isChecked());
        // Each click toggles its switch, and the new state must already be in the preferences when
        // read straight afterwards through the same instance.
        sound.performClick();
        vibration.performClick();
        assertTrue(sp.getBoolean("sound_on", false));
        assertFalse(sp.getBoolean("vibration_on", true));

        activity.findViewById(R.id.btn_games).performClick();
        assertEquals(Brain_Games_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
