/*
 * Moves to the next of five exercises, staying at 5 at the end. It then stops any running timer
 * and clears the play state before redrawing the pose.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;

class NextStepClickListener implements View.OnClickListener {
    final StarExercises exercises;

    NextStepClickListener(StarExercises exercises) {
        this.exercises = exercises;
    }

    @Override
    public void onClick(View v) {
        if (exercises.currentExercise < 5) {
            exercises.currentExercise++;
        }
        
        if (exercises.timer != null){
            exercises.timer.cancel();
            exercises.timer = null;
        }
        
        exercises.isPlaying = false;
        exercises.showExercise();
    }
}
