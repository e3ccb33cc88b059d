/*
 * Steps back one exercise, staying at 1 at the start. It then cancels any running timer and clears
 * the play state, so the redrawn pose waits for play.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;

class PreviousStepClickListener implements View.OnClickListener {
    final StarExercises exercises;

    PreviousStepClickListener(StarExercises exercises) {
        this.exercises = exercises;
    }

    @Override
    public void onClick(View v) {
        if (exercises.currentExercise != 1) {
            exercises.currentExercise--;
        }
        
        if (exercises.timer != null){
            exercises.timer.cancel();
            exercises.timer = null;
        }
        
        exercises.isPlaying = false;
        exercises.showExercise();
    }
}
