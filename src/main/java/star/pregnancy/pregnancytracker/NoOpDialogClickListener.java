/*
 * Dialog button handler for the exercise screen that takes no action and changes no state.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final StarExercises exercises;

    NoOpDialogClickListener(StarExercises exercises) {
        this.exercises = exercises;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No-op
    }
}
