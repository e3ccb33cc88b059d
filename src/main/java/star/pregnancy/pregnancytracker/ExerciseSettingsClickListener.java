/*
 * Saves the exercise and relax durations chosen in the settings dialog, both to preferences and to
 * the activity's fields. It then stops any running timer and redraws the current pose in a stopped
 * state.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;
import android.widget.NumberPicker;

class ExerciseSettingsClickListener implements DialogInterface.OnClickListener {
    final StarExercises exercises;
    private final NumberPicker exerciseTimePicker;
    private final NumberPicker relaxTimePicker;

    ExerciseSettingsClickListener(StarExercises exercises, NumberPicker exerciseTimePicker, NumberPicker relaxTimePicker) {
        this.exercises = exercises;
        this.exerciseTimePicker = exerciseTimePicker;
        this.relaxTimePicker = relaxTimePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // commit writes synchronously, and each key is saved through its own edit.
        exercises.prefs.edit().putInt("time_exerc", exerciseTimePicker.getValue()).commit();
        exercises.prefs.edit().putInt("time_relax", relaxTimePicker.getValue()).commit();
        exercises.relaxSeconds = relaxTimePicker.getValue();
        exercises.exerciseSeconds = exerciseTimePicker.getValue();

        // Each tick reads these fields directly, so the run is stopped instead of letting a cycle
        // continue with changed lengths.
        if (exercises.timer != null){
            exercises.timer.cancel();
            exercises.timer = null;
        }
        exercises.isPlaying = false;
        exercises.showExercise();
    }
}
