/*
 * Runs the overlap puzzle. Each level is a sequence of three tasks, indexed by m_task from 0 to 2.
 * For every task, the top panel and six bottom groups are rebuilt and the groups are shuffled into
 * new positions. The player taps one group, and after a delay the answer is recorded in the task
 * panel, the groups that are not the correct answer are animated, and a next button appears.
 * goNextTask advances the task. After the third task, the task panel's overall result chooses
 * between the Excellent and Incorrect screens, and in progression mode (m_order_level == -1) the
 * new level is saved to shared preferences. m_has_selected, m_top_type and m_bottom_type are
 * shared between the tap handler and the delayed result check.
 */
package com.rendanix.games.overlap.Overlap;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rendanix.games.overlap.General.AdMob_Ads;
import com.rendanix.games.overlap.General.Excellent_Activity;
import com.rendanix.games.overlap.General.Incorrect_Activity;
import com.rendanix.games.overlap.General.LevelsActivity;
import com.rendanix.games.overlap.General.Task_Panel;
import com.rendanix.games.overlap.MainActivity;
import com.rendanix.games.overlap.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Overlap_Activity extends AppCompatActivity implements View.OnClickListener
{
    private AssetManager mAssetManager;

    public static final String MATH_BRAIN_GAMES      = "math_brain_games";
    public static final String SOUND_ON              = "sound_on";
    public static final String VIBRATION_ON          = "vibration_on";

    private SoundPool mSoundPool;

    private boolean m_sound_on;
    private boolean m_vibration_on;

    /**
     * Guards prepareToGoLevelActivity so LevelsActivity is started at most once from this screen.
     */
    boolean m_visited = false;

    Overlap_Top_Panel  m_top_panel;

    ImageButton    m_btn_next_task;
    LinearLayout   m_ll_next_task;

    LinearLayout   m_ll_top_task1;
    LinearLayout   m_ll_top_task2;
    LinearLayout   m_ll_top_task3;

    LinearLayout   m_ll_bottom_task_1_2;
    LinearLayout   m_ll_bottom_task_3;

    private TextView m_tv_levels;

    /**
     * m_order_level is -1 in progression mode. Any other value replays that level, and then
     * progress is neither advanced nor saved.
     */
    private int m_current_level;
    private int m_order_level;

    /**
     * Index of the current task within a level: 0, 1 or 2. goNextTask advances it and resets it to
     * 0 after the third task.
     */
    private int m_task;
    /**
     * m_top_type comes from the top panel after it is built. m_bottom_type is the getOverPos value
     * of the tapped group. checkResult compares them in task 0.
     */
    private int m_top_type;
    private int m_bottom_type;

    private int m_s_button;
    private int m_s_result;

    /**
     * Set on the first tap so further taps are ignored until goNextTask clears it.
     */
    private boolean  m_has_selected;

    Task_Panel m_task_panel;

    Overlap_Group_Figure  m_gr_fig1 = null;
    Overlap_Group_Figure  m_gr_fig2 = null;
    Overlap_Group_Figure  m_gr_fig3 = null;
    Overlap_Group_Figure  m_gr_fig4 = null;
    Overlap_Group_Figure  m_gr_fig5 = null;
    Overlap_Group_Figure  m_gr_fig6 = null;

    /**
     * Total number of levels. It is used for the "n/30" display and to clamp the current level.
     */
    private final int m_levels = 30;

    /**
     * Display positions 1..6 of the six groups. The array is reshuffled every task so the correct
     * group changes position.
     */
    Integer[] m_positions = { 1, 2, 3, 4, 5, 6 };

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_overlap );

        //*****************************************************************
        //* Retrieve sound Preferences
        SharedPreferences preferences = getSharedPreferences( MATH_BRAIN_GAMES, MODE_PRIVATE );
        m_sound_on         = preferences.getBoolean( SOUND_ON, false );
        m_vibration_on     = preferences.getBoolean( VIBRATION_ON, false );

        createNewSoundPool();
        mAssetManager = getAssets();
        m_s_button   = loadSound( "ding.mp3" );
        m_s_result   = loadSound( "plpl.mp3" );

        //*****************************************************************
        //* AdMob
        new AdMob_Ads( this, findViewById( R.id.adView ) );

        //**************************************************************************************

        Bundle extras = getIntent().getExtras();
        if ( extras != null) {
            m_order_level   = extras.getInt( "order_level" );
            m_current_level = extras.getInt( "current_level" );
            // When all 30 levels are done, the level drops to 29 so the last level is played again
            // and the display reads 30/30 instead of 31/30.
            if ( m_current_level == m_levels )
                m_current_level--;
        }
        else {
            // Without extras, play starts in progression mode at level 0.
            m_order_level   = -1;
            m_current_level = 0;
        }

        //**************************************************************************************
        //* Сздание игрового поля
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize( size );
        int width = size.x;

        // Each figure is a quarter of the screen width; for example, 1080 px gives 270 px.
        int fig_size = width / 4;

        m_task = 0;

        m_ll_top_task1 = findViewById( R.id.str_top_task_1 );
        m_ll_top_task2 = findViewById( R.id.str_top_task_2 );
        m_ll_top_task3 = findViewById( R.id.str_top_task_3 );

        m_ll_bottom_task_1_2 = findViewById( R.id.str_bottom_task_1_2 );
        m_ll_bottom_task_3   = findViewById( R.id.str_bottom_task_3 );

        m_ll_top_task1.setVisibility( LinearLayout.VISIBLE );
        m_ll_top_task2.setVisibility( LinearLayout.GONE );
        m_ll_top_task3.setVisibility( LinearLayout.GONE );

        m_ll_bottom_task_1_2.setVisibility( LinearLayout.VISIBLE );
        m_ll_bottom_task_3.setVisibility( LinearLayout.GONE );

        m_visited = false;
        m_has_selected = false;

        RelativeLayout top_rl_view = findViewById( R.id.top_overlap_rl_view );
        RelativeLayout bottom_rl_view = findViewById( R.id.bottom_overlap_rl_view );

        // The panels and the six groups are created once and refilled for every task by
        // getNextTaskLevel.
        m_top_panel = new Overlap_Top_Panel( getBaseContext(), top_rl_view, fig_size );

        // The last argument numbers the groups 1 to 6; the activity is passed in, and onClick
        // later receives these groups as views.
        m_gr_fig1 = new Overlap_Group_Figure( getBaseContext(), this, bottom_rl_view, fig_size, 1 );
        m_gr_fig2 = new Overlap_Group_Figure( getBaseContext(), this, bottom_rl_view, fig_size, 2 );
        m_gr_fig3 = new Overlap_Group_Figure( getBaseContext(), this, bottom_rl_view, fig_size, 3 );

        m_gr_fig4 = new Overlap_Group_Figure( getBaseContext(), this, bottom_rl_view, fig_size, 4 );
        m_gr_fig5 = new Overlap_Group_Figure( getBaseContext(), this, bottom_rl_view, fig_size, 5 );
        m_gr_fig6 = new Overlap_Group_Figure( getBaseContext(), this, bottom_rl_view, fig_size, 6 );

        //***************************************************************************************************
        //* Cтраница Home
        ImageButton btnHome = findViewById( R.id.homeButton );
        btnHome.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v ) {
                goMainPage();
            }
        });

        //******************************************************************************************************
        //* Страница Levels
        ImageButton btnLevels = findViewById( R.id.levelsButton );
        btnLevels.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v ) {
                prepareToGoLevelActivity( false );
            }
        });

        //******************************************************************************************************
        //* Создание кнопки перехода к следующей задаче
        m_ll_next_task = findViewById( R.id.ib_ll_next_level );
        m_ll_next_task.setVisibility( View.GONE );

        m_btn_next_task = findViewById( R.id.ib_next_level );
        m_btn_next_task.setVisibility( View.GONE );
        m_btn_next_task.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v ) {
                goNextTask();
            }
        });

        //********************************************************************************************
        //* Вывод количества пройденных уровней
        m_tv_levels = findViewById( R.id.cur_level );

        //**************************************************************************************************************
        //* Создаем игровую панель
        RelativeLayout rl_view = findViewById( R.id.overlap_task_panel_rl_view );

        // The task panel records one result per task through setPanelCell and is checked as a
        // whole after the third task.
        m_task_panel = new Task_Panel( this, width, 3, 3 );
        // Moves the panel down by half of the height it reports at this point.
        m_task_panel.setY( (int)( m_task_panel.getHeight() * 0.5 ) );
        rl_view.addView( m_task_panel );

        //****************************************************************************************************************
        //* Определение фигур первой задачи
        getNextTaskLevel();
    }

    //******************************************************************************************************
    //* Получение следующего уровня
    protected void getNextTaskLevel()
    {
        // The old figures are removed before new ones are created; removeBottomPanelFigures skips
        // groups that are still null.
        m_top_panel.removeFigures();
        removeBottomPanelFigures();

        //****************************************************************************************************************
        //* Создание верхней панели
        int level = m_order_level;
        // In progression mode the current level is used; otherwise the chosen replay level is
        // used.
        if ( level == -1 )
            level = m_current_level;

        m_top_panel.createTopPanel( m_task, level );

        //****************************************************************************************************************
        //* Создание нижней панели
        createBottomPanel( level );

        //****************************************************************************************************************
        //* Вывод общего количества уровней
        if ( level < m_levels ) {
            // The display is 1-based: level 4 shows "5/30". A level of 30 or more is shown as
            // "30/30".
            level++;
            setCurrAllLevel( level, m_levels );
        }
        else
            setCurrAllLevel( m_levels, m_levels );

        // Read after createTopPanel so it matches the figures just built; checkResult and
        // lineAnimation compare against it in task 0.
        m_top_type = m_top_panel.getTypeTopPanel();
    }

    //**************************************************************************************************
    //* Создание нижней панели
    public void createBottomPanel( int level )
    {
        // Arrays.asList is backed by m_positions, so the shuffle already reorders the array.
        // toArray writes the same order back.
        List<Integer> list = Arrays.asList( m_positions );
        // Arrays.asList is backed by m_positions, so the shuffle reorders the array in place.
        Collections.shuffle( list );
        list.toArray( m_positions );

        // Group k receives position m_positions[k-1]. For example, after a shuffle to
        // {3,1,6,2,5,4}, group 1 is drawn at position 3.
        m_gr_fig1.createGroupFigure( m_task, level, m_positions[0] );
        m_gr_fig2.createGroupFigure( m_task, level, m_positions[1] );
        m_gr_fig3.createGroupFigure( m_task, level, m_positions[2] );

        m_gr_fig4.createGroupFigure( m_task, level, m_positions[3] );
        m_gr_fig5.createGroupFigure( m_task, level, m_positions[4] );
        m_gr_fig6.createGroupFigure( m_task, level, m_positions[5] );
    }

    //**************************************************************************************************
    //* Обработка выбора группы
    @Override
    public void onClick( View view )
    {
        // Only the first tap in a task counts; later taps return before any sound or state change.
        if ( m_has_selected )
            return;

        //******************************************************************************************************
        //* Звуковые эффекты
        playSound( m_s_button );

        // The cast expects the clicked view to be one of the Overlap_Group_Figure instances this
        // activity listens to.
        Overlap_Group_Figure fg = (Overlap_Group_Figure) view;
        fg.setSelect( true );

        m_has_selected = true;

        m_bottom_type = fg.getOverPos();

        // Starts the top-panel animation for this task, then schedules the result display in
        // checkResult.
        m_top_panel.startAnimation( m_task );
        checkResult();
    }

    //**************************************************************************************************
    //* Проверка результатов задачи
    public void checkResult()
    {
        // Tasks 0 and 1 wait 2000 ms and task 2 waits 200 ms before results are shown. The next
        // button appears 1000 ms after that, for example at 3000 ms in task 0.
        int delay_time = 2000;
        if ( m_task == 2 )
            delay_time = 200;

        new Handler().postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                lineAnimation();

                //****************************************************************************************************************
                //* Показываем кнопку перехода с задержкой
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        m_btn_next_task.setVisibility( View.VISIBLE );
                        m_ll_next_task.setVisibility( View.VISIBLE );
                    }
                }, 1000 );

                // In task 0 the answer is correct when the tapped group's getOverPos equals the
                // top type. In tasks 1 and 2 it is correct when getOverPos is 1. The cell for this
                // task is set to 1 for correct and -1 for wrong.
                if ( m_task == 0 ) {
                    if ( m_top_type == m_bottom_type )
                        m_task_panel.setPanelCell( m_task,  1 );
                    else
                        m_task_panel.setPanelCell( m_task,  -1 );
                }
                else {
                    if ( m_bottom_type == 1 )
                        m_task_panel.setPanelCell( m_task,  1 );
                    else
                        m_task_panel.setPanelCell( m_task,  -1 );

                }
            }
        }, delay_time );
    }

    //************************************************************************************************************
    //* Анимация групп, не совпадающих с правильным ответом
    private void lineAnimation()
    {
        // Uses the same correctness rule as checkResult: every group whose getOverPos is not the
        // correct value is animated, so the correct group stays still.
        boolean anim_1 = false;
        boolean anim_2 = false;
        boolean anim_3 = false;

        boolean anim_4 = false;
        boolean anim_5 = false;
        boolean anim_6 = false;

        if ( m_task == 0 ) {

            if ( m_gr_fig1.getOverPos() != m_top_type )
                anim_1 = true;

            if ( m_gr_fig2.getOverPos() != m_top_type )
                anim_2 = true;

            if ( m_gr_fig3.getOverPos() != m_top_type )
                anim_3 = true;

            if ( m_gr_fig4.getOverPos() != m_top_type )
                anim_4 = true;

            if ( m_gr_fig5.getOverPos() != m_top_type )
                anim_5 = true;

            if ( m_gr_fig6.getOverPos() != m_top_type )
                anim_6 = true;
        }
        else {

            if ( m_gr_fig1.getOverPos() != 1 )
                anim_1 = true;

            if ( m_gr_fig2.getOverPos() != 1 )
                anim_2 = true;

            if ( m_gr_fig3.getOverPos() != 1 )
                anim_3 = true;

            if ( m_gr_fig4.getOverPos() != 1 )
                anim_4 = true;

            if ( m_gr_fig5.getOverPos() != 1 )
                anim_5 = true;

            if ( m_gr_fig6.getOverPos() != 1 )
                anim_6 = true;
        }

        if ( anim_1 )
            m_gr_fig1.startAnimation();

        if ( anim_2 )
            m_gr_fig2.startAnimation();

        if ( anim_3 )
            m_gr_fig3.startAnimation();

        if ( anim_4 )
            m_gr_fig4.startAnimation();

        if ( anim_5 )
            m_gr_fig5.startAnimation();

        if ( anim_6 )
            m_gr_fig6.startAnimation();
    }

    //******************************************************************************************************
    //* Вывод информационного диалога если все верно
    private void showExcellentDialog()
    {
        // Three diamonds are given only in progression mode; a replayed level gives none.
        int diamond_count = 0;

        if ( m_order_level == -1 )
            diamond_count = 3;

        // The Excellent screen receives the class name so it can route back to this game, and it
        // is always asked to show ads.
        Intent switchActivityIntent = new Intent( this, Excellent_Activity.class );
        switchActivityIntent.putExtra( "all_levels", m_levels );
        switchActivityIntent.putExtra( "current_level", m_current_level );
        switchActivityIntent.putExtra( "class", "Overlap_Activity" );

        switchActivityIntent.putExtra( "diamond_count", diamond_count );

        switchActivityIntent.putExtra( "show_ads", true );

        startActivity( switchActivityIntent );
        finish();
    }

    //******************************************************************************************************
    //* Вывод информационного диалога если не верно
    private void showIncorrectDialog()
    {
        Intent switchActivityIntent = new Intent( this, Incorrect_Activity.class );
        switchActivityIntent.putExtra( "all_levels", m_levels );
        switchActivityIntent.putExtra( "current_level", m_current_level );
        switchActivityIntent.putExtra( "class", "Overlap_Activity" );

        switchActivityIntent.putExtra( "show_ads", true );

        startActivity( switchActivityIntent );
        finish();
    }

    //******************************************************************************************************
    //* Возврат на страницу LevelsActivity с учетом вибрации
    public void prepareToGoLevelActivity( boolean b_vibrate )
    {
        // Returns early if LevelsActivity was already started, so repeated taps do not stack
        // screens.
        if ( m_visited )
            return;

        // The levels button passes false, so it never vibrates; vibration also needs the vibration
        // preference to be on.
        if ( m_vibration_on && b_vibrate ) {
            Vibrator vibrator = (Vibrator) getSystemService( VIBRATOR_SERVICE );
            vibrator.vibrate( VibrationEffect.createOneShot( 500, VibrationEffect.DEFAULT_AMPLITUDE ));
        }

        Intent switchActivityIntent = new Intent( this, LevelsActivity.class );
        switchActivityIntent.putExtra( "all_levels", m_levels );
        switchActivityIntent.putExtra( "current_level", m_current_level );
        switchActivityIntent.putExtra( "class", "Overlap_Activity" );
        startActivity( switchActivityIntent );
        m_visited = true;

        finish();
    }

    //**************************************************************************************************
    //* Удаление нижней панели
    private void removeBottomPanelFigures()
    {
        if ( m_gr_fig1 != null )
            m_gr_fig1.removeFigures();

        if ( m_gr_fig2 != null )
            m_gr_fig2.removeFigures();

        if ( m_gr_fig3 != null )
            m_gr_fig3.removeFigures();

        if ( m_gr_fig4 != null )
            m_gr_fig4.removeFigures();

        if ( m_gr_fig5 != null )
            m_gr_fig5.removeFigures();

        if ( m_gr_fig6 != null )
            m_gr_fig6.removeFigures();
    }

    //**************************************************************************************************
    //* Переход в MainActivity
    public void goMainPage()
    {
        // Releases the pool and nulls it before leaving, so onDestroy does not release it a second
        // time.
        if ( mSoundPool != null ) {
            mSoundPool.release();
            mSoundPool = null;
        }

        Intent switchActivityIntent = new Intent( this, MainActivity.class );
        startActivity( switchActivityIntent );
        finish();
    }

    //**************************************************************************************************
    //* Вывод номера текущего уровня
    public void setCurrAllLevel( int cur_level, int all_levels )
    {
        // Formats the level display, for example " 5/30 ", with a space padding each side.
        m_tv_levels.setText( " " + cur_level + "/" + all_levels + " " );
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
        // Plays only when sound is on and the id is positive; a failed load returns -1 and stays
        // silent.
        if ( m_sound_on ) {
            if ( s_select > 0 )
                mSoundPool.play( s_select, 1, 1, 1, 0, 1f );
        }
    }

    //* Загрузка аудио
    private int loadSound( String s_file )
    {
        AssetFileDescriptor afd;
        try {
            // Returns -1 for a missing or unreadable asset instead of throwing.
            afd = mAssetManager.openFd( s_file );
        }
        catch ( IOException e )
        {
            e.printStackTrace();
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


    //**************************************************************************************************
    //* Переход к следующей задаче или следующему уровню
    private void goNextTask()
    {
        // Re-enables taps for the next task, or for this screen if it stays open.
        m_has_selected = false;
        // Going from task 0 to 1 shows the second top row. Going from task 1 to 2 also swaps the
        // bottom row for the third-task row.
        if ( m_task == 0 ) {
            m_task++;
            //***********************************************************************************
            //* Получаем следующую задачу
            getNextTaskLevel();
            m_ll_top_task1.setVisibility( LinearLayout.GONE );
            m_ll_top_task2.setVisibility( LinearLayout.VISIBLE );
            m_ll_top_task3.setVisibility( LinearLayout.GONE );

            m_ll_bottom_task_1_2.setVisibility( LinearLayout.VISIBLE );
            m_ll_bottom_task_3.setVisibility( LinearLayout.GONE );
        }
        else if ( m_task == 1 ) {
            m_task++;
            //***********************************************************************************
            //* Получаем следующую задачу
            getNextTaskLevel();
            m_ll_top_task1.setVisibility( LinearLayout.GONE );
            m_ll_top_task2.setVisibility( LinearLayout.GONE );
            m_ll_top_task3.setVisibility( LinearLayout.VISIBLE );

            m_ll_bottom_task_1_2.setVisibility( LinearLayout.GONE );
            m_ll_bottom_task_3.setVisibility( LinearLayout.VISIBLE );
        }
        else {

            // Reached only after the third task; the task panel's recorded cells decide success.
            if ( m_task_panel.checkResults() ) {
                m_task_panel.reset();
                // The display is updated before leaving; for example, level 4 shows "5/30".
                if ( m_current_level < m_levels )
                    setCurrAllLevel( m_current_level + 1, m_levels );
                else
                    setCurrAllLevel( m_levels, m_levels );

                // Only progression mode advances and saves the level; for example, level 4 becomes
                // 5 and is stored as "5".
                if ( m_order_level == -1 ) {
                    m_current_level++;
                    saveCurrentLevel();
                }

                playSound( m_s_result );
                showExcellentDialog();
            }
            else {
                playSound( m_s_result );
                showIncorrectDialog();
            }

            // The task index and visible rows are reset to the first-task layout even though the
            // activity has just started another screen and finished.
            m_task = 0;
            m_ll_top_task1.setVisibility( LinearLayout.VISIBLE );
            m_ll_top_task2.setVisibility( LinearLayout.GONE );
            m_ll_top_task3.setVisibility( LinearLayout.GONE );

            m_ll_bottom_task_1_2.setVisibility( LinearLayout.VISIBLE );
            m_ll_bottom_task_3.setVisibility( LinearLayout.GONE );
        }

        // The next button is hidden again until checkResult shows it for the following task.
        m_btn_next_task.setVisibility( View.GONE );
        m_ll_next_task.setVisibility( View.GONE );
    }

    //********************************************************************************************
    //* Запись текущего уровня
    private void saveCurrentLevel()
    {
        SharedPreferences preferences = getSharedPreferences( MATH_BRAIN_GAMES, MODE_PRIVATE );
        SharedPreferences.Editor ed = preferences.edit();

        // The level is stored as a string under the "overlap" key, written asynchronously by
        // apply.
        ed.putString( "overlap", String.valueOf( m_current_level ) );
        ed.apply();
    }

    //******************************************************************************************************
    //* Переопределяем onBackPressed
    @Override
    public void onBackPressed()
    {
        // The default back handling finishes this activity; the pool is then released and
        // MainActivity is started.
        super.onBackPressed();

        if ( mSoundPool != null ) {
            mSoundPool.release();
            mSoundPool = null;
        }

        Intent switchActivityIntent = new Intent( this, MainActivity.class );
        startActivity( switchActivityIntent );
        finish();
    }

    //******************************************************************************************************
    //* Release the sound pool when the screen ends, unless a way out already did
    @Override
    protected void onDestroy()
    {
        // The pool is released only if goMainPage or onBackPressed has not already released and
        // nulled it.
        if ( mSoundPool != null ) {
            mSoundPool.release();
            mSoundPool = null;
        }
        super.onDestroy();
    }
}
