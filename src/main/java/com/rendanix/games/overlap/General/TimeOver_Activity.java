/*
 * Shows the time-over screen and waits for the close button or the back key, then returns to
 * LevelsActivity. If the "show_ads" extra is true and an interstitial has finished loading by
 * then, the ad is shown first, and the ad callbacks do the navigation once it is dismissed or
 * fails to show. Otherwise the "next" sound plays and navigation happens at once. The level and
 * theme extras received in onCreate are kept in fields and passed unchanged to LevelsActivity. The
 * SoundPool must be built before the sound is loaded, and it is released in onDestroy.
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

import androidx.appcompat.app.AppCompatActivity;

import com.rendanix.games.overlap.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;

public class TimeOver_Activity extends AppCompatActivity
{
    /**
     * Set in onCreate before loadNextSound runs, because loadNextSound opens the asset through it.
     */
    private AssetManager mAssetManager;

    public static final String MATH_BRAIN_GAMES      = "math_brain_games";
    public static final String SOUND_ON              = "sound_on";
    public static final String VIBRATION_ON           = "vibration_on";

    /**
     * Stays null until the asynchronous load succeeds, and is cleared again after the ad is
     * dismissed or fails to show, so the exit paths fall back to navigating directly.
     */
    private InterstitialAd interstitialAd;

    private SoundPool mSoundPool;

    /**
     * Both flags are read once from the shared preferences and default to false when the key has
     * never been written.
     */
    private boolean m_sound_on;
    private boolean m_vibration_on;

    private boolean m_show_ads;

    private String m_math_theme;
    private String m_math_sub_theme;

    /**
     * Values copied from the launching intent only so they can be handed back to LevelsActivity;
     * getInt yields 0 and getString null for a missing key.
     */
    private int m_all_levels;
    private int m_current_level;
    private String m_class_type;
    private int m_count_game;

    private int m_themes_xml_id;
    /**
     * Sound id returned by loadNextSound, or -1 if the asset could not be opened; playSound
     * ignores ids that are not positive.
     */
    private int m_s_next;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.dialog_time_over );

        //*****************************************************************
        //* AdMob
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback()
        {
            @Override
            public void onAdDismissedFullScreenContent()
            {
                // Clear the reference before moving on so a dismissed ad is never shown twice. In
                // the ad path navigation happens only here and on a failed show, so the show
                // branches must not call goLevelActivity themselves.
                interstitialAd = null;
                goLevelActivity();
            }

            @Override
            public void onAdFailedToShowFullScreenContent( AdError adError )
            {
                interstitialAd = null;
                goLevelActivity();
            }
        };
        // Loading is asynchronous. If the user leaves before onAdLoaded runs, interstitialAd is
        // still null and the no-ad branch is taken.
        InterstitialAd.load( this,"ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback()
                {
                    @Override
                    public void onAdLoaded( InterstitialAd ad )
                    {
                        interstitialAd = ad;
                        // Attaching the callback here ties navigation to the end of the ad, since
                        // showing the ad does not itself leave this screen.
                        interstitialAd.setFullScreenContentCallback( fullScreenContentCallback );
                    }
                });

        SharedPreferences preferences = getSharedPreferences( MATH_BRAIN_GAMES, MODE_PRIVATE );
        m_sound_on         = preferences.getBoolean( SOUND_ON, false );
        m_vibration_on     = preferences.getBoolean( VIBRATION_ON, false );

        // Order matters: the pool and the asset manager must both exist before loadNextSound uses
        // them.
        createNewSoundPool();
        mAssetManager = getAssets();
        m_s_next =  loadNextSound();

        Bundle extras = getIntent().getExtras();

        m_all_levels    = extras.getInt( "all_levels" );
        m_current_level = extras.getInt( "current_level" );
        m_class_type    = extras.getString( "class" );
        m_show_ads      = extras.getBoolean( "show_ads" );

        m_themes_xml_id = extras.getInt( "themes_xml_id" );
        m_math_theme    = extras.getString( "math_theme" );
        m_count_game    = extras.getInt( "count_game" );

        m_math_sub_theme    = extras.getString( "math_sub_theme" );

        //********************************************************************************************
        //* Кнопка Закрыть
        Button btnExit = findViewById( R.id.close_time_over );
        btnExit.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                //********************************************************************************************
                //* Вывод рекламы при выходе
                if ( m_show_ads && interstitialAd != null ) {
                    // In the ad path no sound plays and goLevelActivity is not called here; the
                    // full-screen callback moves on after the ad closes.
                    interstitialAd.show( TimeOver_Activity.this );
                }
                else {
                    playSound( m_s_next );
                    goLevelActivity();
                }
            }
        });
    }

    //******************************************************************************************************
    //* Переход в Levels Activity
    public void goLevelActivity()
    {
        // One 500 ms vibration at default amplitude, only when vibration is enabled in the
        // preferences.
        if ( m_vibration_on ) {
            Vibrator vibrator = (Vibrator) getSystemService( VIBRATOR_SERVICE );
            vibrator.vibrate( VibrationEffect.createOneShot( 500, VibrationEffect.DEFAULT_AMPLITUDE ));
        }

        // Forwards the level and theme extras; "show_ads" is not forwarded.
        Intent switchActivityIntent = new Intent( this, LevelsActivity.class );
        switchActivityIntent.putExtra( "all_levels", m_all_levels );
        switchActivityIntent.putExtra( "current_level", m_current_level );
        switchActivityIntent.putExtra( "class", m_class_type );

        switchActivityIntent.putExtra( "count_game", m_count_game );

        switchActivityIntent.putExtra( "themes_xml_id", m_themes_xml_id );
        switchActivityIntent.putExtra( "math_theme", m_math_theme );

        switchActivityIntent.putExtra( "math_sub_theme", m_math_sub_theme );

        startActivity( switchActivityIntent );
        // Finishing removes this screen, so Back from LevelsActivity does not return to it.
        finish();
    }

    //* Создаем SoundPool
    private void createNewSoundPool()
    {
        AudioAttributes attributes = new AudioAttributes.Builder().
                setUsage( AudioAttributes.USAGE_GAME ).
                setContentType( AudioAttributes.CONTENT_TYPE_SONIFICATION ).
                build();

        mSoundPool = new SoundPool.Builder().
                setAudioAttributes( attributes ).
                build();
    }

    //* Воспроизведение аудио
    private void playSound( int s_select )
    {
        // Plays only when sound is enabled and the id is valid, so a failed load (-1) stays
        // silent.
        if ( m_sound_on ) {
            if ( s_select > 0 )
                mSoundPool.play( s_select, 1, 1, 1, 0, 1f );
        }
    }

    //* Загрузка аудио
    private int loadNextSound()
    {
        AssetFileDescriptor afd;
        try {
            afd = mAssetManager.openFd( "next.mp3" );
        }
        catch ( IOException e )
        {
            e.printStackTrace();
            // A missing or unreadable asset yields -1 instead of an exception.
            return -1;
        }
        // The pool keeps its own copy of the file descriptor, so this one is closed.
        int id = mSoundPool.load( afd, 1 );
        try {
            afd.close();
        }
        catch ( IOException e )
        {
            e.printStackTrace();
        }
        return id;
    }

    //******************************************************************************************************
    //* Переопределяем onBackPressed
    @Override
    public void onBackPressed()
    {
        //********************************************************************************************
        //* Вывод рекламы при выходе
        if ( m_show_ads && interstitialAd != null ) {
            // Back follows the same ad-or-navigate choice as the close button, and super is not
            // called, so the screen stays until the ad callback or goLevelActivity finishes it.
            interstitialAd.show( TimeOver_Activity.this );
        }
        else {
            playSound( m_s_next );
            goLevelActivity();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Frees the pool's native resources; this screen has no other place that releases it.
        mSoundPool.release();
        super.onDestroy();
    }
}
