/*
 * Advances the exercise screen by one tick. Each run increments the activity's progress counter,
 * shows the current pose's title and image, and drives the countdown text, the progress bar and
 * the spoken cues. A cycle is a relax phase while progress is at most relaxSeconds, then an
 * exercise phase up to relaxSeconds plus exerciseSeconds. At the end it moves to the next of five
 * exercises with progress reset to 0, or it stops after the fifth. All state lives in fields of
 * the StarExercises owner, so the settings and step handlers change its behavior by editing those
 * fields.
 */
package star.pregnancy.pregnancytracker;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ExerciseUpdateRunnable implements Runnable {
    final ExerciseTimerTask task;

    ExerciseUpdateRunnable(ExerciseTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Progress is incremented before anything is drawn, so the first tick of a cycle shows 1,
        // not 0. currentExercise is 1-based and indexes the five-element arrays at currentExercise
        // - 1, so it must lie in 1 to 5.
        task.holder.owner.progress++;

        ((TextView)task.holder.owner.findViewById(R.id.title_exerc)).setText(task.titles[task.holder.owner.currentExercise - 1] + task.subtitles[task.holder.owner.currentExercise - 1]);
        ((ImageView)task.holder.owner.findViewById(R.id.img)).setImageResource(task.images[task.holder.owner.currentExercise - 1]);

        // Relax phase. With relaxSeconds 10, ticks 1 to 10 land here, the remaining-time text runs
        // from 9 down to 0, and the bar's maximum is relaxSeconds.
        if (task.holder.owner.progress <= task.holder.owner.relaxSeconds){
            ((TextView)task.holder.owner.findViewById(R.id.time)).setText(task.holder.owner.getString(R.string.time_left) + " " + (task.holder.owner.relaxSeconds - task.holder.owner.progress) + " sec");
            ((ProgressBar)task.holder.owner.findViewById(R.id.progressBar)).setMax(task.holder.owner.relaxSeconds);
            ((ProgressBar)task.holder.owner.findViewById(R.id.progressBar)).setProgress(task.holder.owner.progress);

            ((TextView)task.holder.owner.findViewById(R.id.ready)).setVisibility(View.VISIBLE);
            ((TextView)task.holder.owner.findViewById(R.id.ready)).startAnimation(AnimationUtils.loadAnimation(task.holder.owner.getApplicationContext(), R.anim.alpha));

            // The sound setting is read on every tick and defaults to true, so toggling it takes
            // effect on the next second. Each cue uses QUEUE_FLUSH, which cuts off any speech
            // still playing.
            if (task.holder.preferences.getBoolean("sound_exerc", true)){

                // With 7 seconds of rest left, which is tick 3 when relaxSeconds is 10, the pose's
                // title is announced.
                if (task.holder.owner.relaxSeconds - task.holder.owner.progress == 7)
                    task.holder.owner.tts.speak(task.titles[task.holder.owner.currentExercise - 1], TextToSpeech.QUEUE_FLUSH, null);
                // The last three seconds are counted aloud: with relaxSeconds 10, ticks 7, 8 and 9
                // speak 3, 2 and 1.
                if (task.holder.owner.relaxSeconds - task.holder.owner.progress == 3 
                        || task.holder.owner.relaxSeconds - task.holder.owner.progress == 2
                        || task.holder.owner.relaxSeconds - task.holder.owner.progress == 1)
                    task.holder.owner.tts.speak(task.holder.owner.relaxSeconds - task.holder.owner.progress + "", TextToSpeech.QUEUE_FLUSH, null);
                
                // On tick relaxSeconds, the last relax tick, the start prompt is spoken.
                if (task.holder.owner.relaxSeconds - task.holder.owner.progress == 0)
                    task.holder.owner.tts.speak(task.holder.owner.getString(R.string.start), TextToSpeech.QUEUE_FLUSH, null);
            }

        } else if(task.holder.owner.progress > task.holder.owner.relaxSeconds){
            // Exercise phase, where remaining time is relaxSeconds + exerciseSeconds - progress.
            // With relax 10 and exercise 20, ticks 11 to 30 land here and show 19 down to 0, while
            // the bar runs from 1 to 20 out of a maximum of 20.
            if (task.holder.preferences.getBoolean("sound_exerc", true)){
                
                // In that example the countdown 3, 2, 1 is spoken at ticks 27, 28 and 29.
                if (task.holder.owner.relaxSeconds + task.holder.owner.exerciseSeconds - task.holder.owner.progress == 3 
                        || task.holder.owner.relaxSeconds + task.holder.owner.exerciseSeconds - task.holder.owner.progress == 2
                        || task.holder.owner.relaxSeconds + task.holder.owner.exerciseSeconds - task.holder.owner.progress == 1)
                    task.holder.owner.tts.speak(task.holder.owner.relaxSeconds + task.holder.owner.exerciseSeconds - task.holder.owner.progress + "", TextToSpeech.QUEUE_FLUSH, null);

                // At the final tick, 30 in that example, the stop prompt is spoken.
                if (task.holder.owner.relaxSeconds + task.holder.owner.exerciseSeconds - task.holder.owner.progress == 0)
                    task.holder.owner.tts.speak(task.holder.owner.getString(R.string.stop_exer), TextToSpeech.QUEUE_FLUSH, null);
            }
            
            ((TextView)task.holder.owner.findViewById(R.id.time)).setText(task.holder.owner.getString(R.string.time_left) + " " + (task.holder.owner.exerciseSeconds + task.holder.owner.relaxSeconds - task.holder.owner.progress) + " sec");

            ((TextView)task.holder.owner.findViewById(R.id.ready)).setVisibility(View.INVISIBLE);
            ((TextView)task.holder.owner.findViewById(R.id.ready)).clearAnimation();

            ((ProgressBar)task.holder.owner.findViewById(R.id.progressBar)).setMax(task.holder.owner.exerciseSeconds);
            ((ProgressBar)task.holder.owner.findViewById(R.id.progressBar)).setProgress(task.holder.owner.progress - task.holder.owner.relaxSeconds);

            // The end-of-cycle check comes after the display update, so the state with 0 seconds
            // remaining is drawn first.
            if (task.holder.owner.progress == task.holder.owner.exerciseSeconds + task.holder.owner.relaxSeconds){
                // The fifth exercise is the last one. Any earlier one advances to the next pose
                // instead.
                if (task.holder.owner.currentExercise == 5){
                    // Stopping after the last exercise clears the activity's timer reference and
                    // the play state and redraws the pose, so pressing play builds a new timer.
                    task.holder.cancel();
                    task.holder.owner.timer = null;
                    task.holder.owner.isPlaying = false;
                    task.holder.owner.showExercise();
                } else {
                    // The same timer keeps running, and with progress reset the next tick starts
                    // the new pose's relax phase at 1.
                    task.holder.owner.currentExercise++;
                    task.holder.owner.progress = 0;
                }
            }
        }
    }
}
