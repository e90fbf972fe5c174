/*
 * Home screen that opens the games menu with a fade and keeps two on/off settings, sound and
 * vibration. Each switch is tied to its own key in the shared preferences file named by
 * MATH_BRAIN_GAMES.
 */
package com.rendanix.games.overlap;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.rendanix.games.overlap.General.Brain_Games_Activity;

/**
 * Home screen and launcher. Its button opens the games menu, and its two switches store the sound
 * and vibration settings that the game screens read.
 */
public class MainActivity extends AppCompatActivity
{
    public static final String MATH_BRAIN_GAMES = "math_brain_games";
    public static final String SOUND_ON = "sound_on";
    public static final String VIBRATION_ON = "vibration_on";

    private SharedPreferences m_preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Both switches share this one preferences object; their listeners write through it.
        m_preferences = getSharedPreferences(MATH_BRAIN_GAMES, MODE_PRIVATE);

        Button btnGames = findViewById(R.id.btn_games);
        btnGames.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(MainActivity.this, Brain_Games_Activity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        bindSwitch(findViewById(R.id.switch_sound), SOUND_ON);
        bindSwitch(findViewById(R.id.switch_vibration), VIBRATION_ON);
    }

    //**********************************************************************
    //  A switch shows the saved value of its key and stores each change
    //**********************************************************************
    private void bindSwitch(Switch sw, String key)
    {
        // A key that was never saved reads as false, so both settings start off.
        sw.setChecked(m_preferences.getBoolean(key, false));
        // The listener is attached after setChecked, so restoring the saved state does not write
        // it straight back.
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Each toggle stores at once, with no save step when the screen closes.
                m_preferences.edit().putBoolean(key, isChecked).apply();
            }
        });
    }
}
