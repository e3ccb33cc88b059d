/*
 * Toggles play and pause on the exercise screen and swaps the button icon to match.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;
import android.widget.ImageView;

class PlayToggleClickListener implements View.OnClickListener {
    final StarExercises exercises;

    PlayToggleClickListener(StarExercises exercises) {
        this.exercises = exercises;
    }

    @Override
    public void onClick(View v) {
        if (exercises.isPlaying){
            exercises.isPlaying = false;
            
            // Pausing cancels the timer but leaves exercises.progress untouched, so the next play
            // resumes the count where it stopped.
            if (exercises.timer != null){
                exercises.timer.cancel();
                exercises.timer = null;
            }
            
            ((ImageView)exercises.findViewById(R.id.play_button)).setImageResource(R.drawable.ic_action_play);
        } else {
            exercises.isPlaying = true;
            
            ((ImageView)exercises.findViewById(R.id.play_button)).setImageResource(R.drawable.ic_action_pause);
            
            if (exercises.timer == null){
                // The new timer ticks once at once and then every 1000 ms, so progress advances as
                // soon as play is pressed.
                exercises.timer = new ExerciseTimer(exercises, exercises.context, 1000);
            }
        }
    }
}
