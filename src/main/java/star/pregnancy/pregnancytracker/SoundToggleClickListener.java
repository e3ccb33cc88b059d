/*
 * Flips the sound_exerc preference, which defaults to true. The icon changes to match: a grey
 * no-sound icon when off, an accent-colored sound icon when on.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;
import android.widget.ImageView;

class SoundToggleClickListener implements View.OnClickListener {
    final StarExercises exercises;

    SoundToggleClickListener(StarExercises exercises) {
        this.exercises = exercises;
    }

    @Override
    public void onClick(View v) {
        // Each tick of ExerciseUpdateRunnable reads this key, so spoken cues stop or resume from
        // the next second even while a run is playing.
        if (exercises.prefs.getBoolean("sound_exerc", true)){
            ((ImageView)exercises.findViewById(R.id.sound)).setImageResource(R.drawable.ic_action_no_sound);
            ((ImageView)exercises.findViewById(R.id.sound)).setColorFilter(android.support.v4.content.ContextCompat.getColor(exercises.context, R.color.grey));

            exercises.prefs.edit().putBoolean("sound_exerc", false).commit();
        } else {

            ((ImageView)exercises.findViewById(R.id.sound)).setImageResource(R.drawable.ic_action_sound);
            ((ImageView)exercises.findViewById(R.id.sound)).setColorFilter(android.support.v4.content.ContextCompat.getColor(exercises.context, R.color.colorAccent));

            exercises.prefs.edit().putBoolean("sound_exerc", true).commit();
        }
    }
}
