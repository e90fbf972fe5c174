/*
 * Shows a level-complete screen that forwards the level data it was started with to
 * LevelsActivity, optionally putting an interstitial ad in between. onCreate starts loading the
 * ad, reads the sound and vibration settings, prepares the next-level sound and copies the intent
 * extras into fields. The next button and back both make the same choice. If an ad has loaded, it
 * is shown and its callback later calls goLevelActivity; otherwise the sound plays and
 * goLevelActivity runs at once. goLevelActivity vibrates if enabled, starts LevelsActivity with
 * the same seven values and finishes.
 */
package com.rendanix.games.overlap.General;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.rendanix.games.overlap.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;

public class Excellent_Activity extends AppCompatActivity
{
    /**
     * Same preferences file name as the games hub; SOUND_ON and VIBRATION_ON are boolean keys in
     * it that default to off.
     */
    public static final String MATH_BRAIN_GAMES = "math_brain_games";
    //------------------------------------------
    public static final String SOUND_ON = "sound_on";
    public static final String VIBRATION_ON="vibration_on";
    //----------------------------------
    private InterstitialAd interstitialAd;
    //-----------------
    // FOR SOUND
    //------------------------
    private AssetManager mAssetManager;
    /**
     * Holds the one sound used here; m_s_next is its id, or -1 if the asset could not be opened.
     */
    private SoundPool mSoundPool;
    private int m_s_next;


    /**
     * Values received from the launching intent and passed through unchanged to LevelsActivity.
     */
    private int m_all_levels;
    private int m_current_level;
    private int m_themes_xml_id;
    private int  m_count_game;
    private String m_math_theme;
    private String m_math_sub_theme;
    private String m_class_type;

    //-----------------------
    //SOUNDS
    //-------------------------
    private boolean m_sound_on;
    private boolean m_vibration_on;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_next_level);

        //---------------------------------------------------------------------------------------
        // LOAD AD
        //-----------------------------------------------------------------------------------------
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback()
        {
            // After an ad, navigation happens here, once the user closes it or it fails to show.
            // Clearing the reference keeps the same ad from showing a second time.
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                // Set the ad reference to null so you don't show the ad a second time.
                interstitialAd = null;
                goLevelActivity();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                interstitialAd = null;
                goLevelActivity();
            }
        };

        // Loading is asynchronous and only success is handled. If loading fails, or the user taps
        // before it finishes, interstitialAd stays null and navigation happens directly without an
        // ad.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),new InterstitialAdLoadCallback()
        {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad)
            {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            }
        });
        //------------------------------------------------------------
        // LOAD SOUND
        //-----------------------------------------------------------
        SharedPreferences sp = getSharedPreferences(MATH_BRAIN_GAMES,MODE_PRIVATE);
        m_sound_on = sp.getBoolean(SOUND_ON, false);
        m_vibration_on = sp.getBoolean(VIBRATION_ON,false);
        // The pool and the asset manager must both exist before loadNextSound runs, since it uses
        // both.
        createNewSoundPool();
        mAssetManager = getAssets();
        m_s_next = loadNextSound();

        //----------------------------------------------------
        // FOR PROCESSING
        //---------------------------------------------------
        Intent intent = getIntent();
        // Expects a launching intent with extras, since getExtras returns null otherwise and the
        // next line would throw. Missing keys read as 0 for ints and null for strings.
        Bundle bundle = intent.getExtras();
        m_all_levels = bundle.getInt("all_levels");
        m_current_level = bundle.getInt("current_level");
        m_class_type = bundle.getString("class");
        m_themes_xml_id = bundle.getInt("themes_xml_id");
        m_math_theme = bundle.getString("math_theme");
        m_count_game = bundle.getInt("count_game");
        m_math_sub_theme= bundle.getString("math_sub_theme");
        //-----------------------------------------------------------------
        // ATTENTION: If ad is loaded we not launch os goActivity
        //-----------------------------------------------------------------
        Button btn_next = findViewById(R.id.ib_next_level);
        // Whether an ad shows depends on whether loading has finished by the time of the tap.
        btn_next.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // When the ad is shown, no sound plays, and goLevelActivity waits for the ad's
                // dismiss or failure callback.
                if (interstitialAd != null)
                {
                    interstitialAd.show(Excellent_Activity.this);
                }
                else
                {
                    playSound(m_s_next);
                    goLevelActivity();
                }
            }
        });
    }
    //**********************************************************************
    //  GO LEVEL ACTIVITY
    //**********************************************************************
    public void goLevelActivity()
    {
        // Vibrates once for 500 ms when vibration is enabled; this runs on every path, including
        // after an ad.
        if(m_vibration_on)
        {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VibrationEffect.createOneShot(500,VibrationEffect.DEFAULT_AMPLITUDE));
        }
        Intent intent;
        System.out.printf(" m_current_level = %d  \n",m_current_level);
        // Sends on exactly the seven values read in onCreate, then finishes this screen so it is
        // not left on the back stack.
        intent = new Intent(Excellent_Activity.this, LevelsActivity.class);
        intent.putExtra("all_levels",m_all_levels);
        intent.putExtra("current_level",m_current_level);
        intent.putExtra("class",m_class_type);
        intent.putExtra("count_game",m_count_game);
        intent.putExtra("themes_xml_id",m_themes_xml_id);
        intent.putExtra("math_theme",m_math_theme);
        intent.putExtra("math_sub_theme",m_math_sub_theme);
        startActivity(intent);
        finish();
    }
    //***************************************************************
    //  SOUND
    //*************************************************************

    private void createNewSoundPool()
    {
        // Sonification usage and content type mark these as short interface sounds.
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        mSoundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .build();
    }

    private void playSound(int s)
    {
        // Plays only when sound is enabled and the id is positive, so the -1 from a failed load is
        // skipped. The arguments are full volume on both channels, priority 1, no looping and
        // normal rate.
        if(m_sound_on)
        {
            if(s>0) mSoundPool.play(s, 1, 1, 1, 0, 1);
        }
    }

    // load the sound once when the activity is created

    private int loadNextSound()
    {
        AssetFileDescriptor descriptor;
        try
        {
            // Opens next.mp3 from the app's assets; on failure, the error is printed and -1 is
            // returned, which playSound ignores.
            descriptor = mAssetManager.openFd("next.mp3");
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return -1;
        }
        // The pool keeps its own copy of the file descriptor, so this one is closed.
        int id = mSoundPool.load(descriptor, 1);
        try
        {
            descriptor.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return id;
    }
    //----------------------------------------------------------------------------
    @Override
    public void onBackPressed()
    {
        // Back does not call the default handler; it takes the same path as the next button, so it
        // leads to LevelsActivity rather than simply closing this screen.
        if(interstitialAd != null)
        {
            interstitialAd.show(Excellent_Activity.this);
        }
        else
        {
            playSound(m_s_next);
            goLevelActivity();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Frees the pool's native resources, so no sound can be played after this.
        mSoundPool.release();
        super.onDestroy();
    }
}
