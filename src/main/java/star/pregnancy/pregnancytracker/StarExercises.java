/*
 * Runs a five-step yoga routine screen, with an exercise duration and a relaxation duration stored
 * in default shared preferences. currentExercise selects the title, the step suffix and the image.
 * showExercise redraws the screen for the current step, re-reads both durations and resets
 * progress. Separate listener objects receive this activity for the sound, video, play, previous
 * and next buttons, for text-to-speech setup and for the settings dialog. onStop cancels any
 * running timer and onDestroy shuts down text-to-speech.
 */
package star.pregnancy.pregnancytracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

@SuppressLint("NewApi") public class StarExercises extends android.support.v7.app.AppCompatActivity
{

    /**
     * One-based step number from 1 to 5; showExercise indexes its arrays with currentExercise - 1,
     * so any value outside that range throws.
     */
    public int currentExercise = 1;
    /**
     * Defaults match the preference defaults and are overwritten from preferences in onCreate and
     * in showExercise.
     */
    int exerciseSeconds = 30;
    boolean isPlaying = false;
    int relaxSeconds = 10;
    /**
     * Reads prefs, so it may only be called after onCreate has assigned it. Re-reading both
     * durations makes a saved settings change take effect when a step is next shown.
     */
    void showExercise() {
        String[] titles = {getString(R.string.p1), getString(R.string.p2), getString(R.string.p3), getString(R.string.p4), getString(R.string.p5)};
        String[] nums = {" # 1 of 5", " # 2 of 5", " # 3 of 5", " # 4 of 5", " # 5 of 5"};
        Integer[] images = {R.drawable.yoga1, R.drawable.yoga2, R.drawable.yoga3, R.drawable.yoga4, R.drawable.yoga5};
        ((ImageView) findViewById(R.id.play_button)).setImageResource(R.drawable.ic_action_play);
        ((TextView) findViewById(R.id.title_exerc)).setText(titles[currentExercise - 1] + nums[currentExercise - 1]);
        ((ImageView) findViewById(R.id.img)).setImageResource(images[currentExercise - 1]);
        relaxSeconds = this.prefs.getInt("time_relax", 10);
        this.exerciseSeconds = this.prefs.getInt("time_exerc", 30);
        ((TextView) findViewById(R.id.time)).setText(getString(R.string.time_left) + " " + relaxSeconds + " sec");
        this.progress = 0;
        ((ProgressBar) findViewById(R.id.progressBar)).setProgress(this.progress);
    }
    int progress = 0;
    /**
     * Assigned in onCreate; the field is null before then.
     */
    SharedPreferences prefs;
    StarExercises context;
    /**
     * Null whenever no timer is running; onStop cancels any running timer and resets it to null.
     */
    ExerciseTimer timer;
    TextToSpeech tts;
    private Toolbar toolbar;

    /**
     * The exercise picker allows 10 to 60 and the relaxation picker 5 to 30. Both start from the
     * saved values, or from 30 and 10 when nothing is saved.
     */
    void showSettingsDialog() {
        android.support.v7.app.AlertDialog.Builder builder =
                new android.support.v7.app.AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_exerc, null);
        NumberPicker exerciseTimePicker = (NumberPicker) view.findViewById(R.id.numberPicker);
        // Blocking descendant focus stops the picker's text field from taking focus, so values are
        // changed by scrolling instead of typing.
        exerciseTimePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        exerciseTimePicker.setMaxValue(60);
        exerciseTimePicker.setMinValue(10);
        exerciseTimePicker.setValue(prefs.getInt("time_exerc", 30));
        NumberPicker relaxTimePicker = (NumberPicker) view.findViewById(R.id.numberPicker2);
        relaxTimePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        relaxTimePicker.setMaxValue(30);
        relaxTimePicker.setMinValue(5);
        relaxTimePicker.setValue(prefs.getInt("time_relax", 10));
        builder.setView(view)
                .setPositiveButton(R.string.ok, new ExerciseSettingsClickListener(this, exerciseTimePicker, relaxTimePicker))
                .setNegativeButton(R.string.cancel, new NoOpDialogClickListener(this));
        builder.create();
        builder.show();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The theme has to be set before setContentView for the yoga layout to use it.
        setTheme(ThemeStyles.styleForIndex(prefs.getInt("theme", 0)));
        setContentView(R.layout.view_yoga);
        context = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.yoga));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.relaxSeconds = this.prefs.getInt("time_relax", 10);
        this.exerciseSeconds = this.prefs.getInt("time_exerc", 30);
        ((TextView) findViewById(R.id.title_exerc)).setText(getString(R.string.p1) + " # 1 of 5");
        ((ImageView) findViewById(R.id.img)).setImageResource(R.drawable.yoga1);
        ((TextView) findViewById(R.id.time)).setText(getString(R.string.time_left) + " " + relaxSeconds + " sec");
        // Sound is on unless saved otherwise; the icon and its tint (accent or grey) reflect the
        // saved choice.
        if (prefs.getBoolean("sound_exerc", true))
        {
            ((ImageView) findViewById(R.id.sound)).setImageResource(R.drawable.ic_action_sound);
            ((ImageView) findViewById(R.id.sound)).setColorFilter(android.support.v4.content.ContextCompat.getColor(context, R.color.colorAccent));
        } else
        {
            ((ImageView) findViewById(R.id.sound)).setImageResource(R.drawable.ic_action_no_sound);
            ((ImageView) findViewById(R.id.sound)).setColorFilter(android.support.v4.content.ContextCompat.getColor(context, R.color.grey));
        }
        // Created with the application context; TtsInitListener gets the activity so it can act
        // once the engine reports ready.
        tts = new TextToSpeech(getApplicationContext(),
                new TtsInitListener(this));
        ((ImageView) findViewById(R.id.sound)).setOnClickListener(
                new SoundToggleClickListener(this));
        ((ImageView) findViewById(R.id.youtube)).setOnClickListener(
                new VideoClickListener(this));
        ((ImageView) findViewById(R.id.play_button)).setOnClickListener(
                new PlayToggleClickListener(this));
        ((ImageView) findViewById(R.id.previos_button)).setOnClickListener(
                new PreviousStepClickListener(this));
        ((ImageView) findViewById(R.id.next_button)).setOnClickListener(
                new NextStepClickListener(this));


    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.setting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.sett:
                handled = true;
                showSettingsDialog();
                break;
            // The toolbar's up arrow simply closes this screen.
            case android.R.id.home:
                handled = true;
                finish();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Cancelling here stops the timer from running on while the screen is not visible; the null
     * makes later checks see that nothing is running.
     */
    @Override protected void onStop() {

        super.onStop();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override protected void onDestroy() {
        // tts is always created in onCreate, so shutdown releases the speech engine before the
        // activity goes.
        tts.shutdown();
        super.onDestroy();
    }


}
