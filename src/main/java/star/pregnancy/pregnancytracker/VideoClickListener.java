/*
 * Opens the video for the current exercise through an ACTION_VIEW intent, letting the system
 * choose an app to handle the address.
 */
package star.pregnancy.pregnancytracker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class VideoClickListener implements View.OnClickListener {
    final StarExercises exercises;

    VideoClickListener(StarExercises exercises) {
        this.exercises = exercises;
    }

    @Override
    public void onClick(View v) {
        String[] url = {"https://www.youtube.com/watch?v=cN7Fi3vH4RE", "https://www.youtube.com/watch?v=5YXJjAeuZ6I", "https://www.youtube.com/watch?v=5YXJjAeuZ6I", "https://www.youtube.com/watch?v=5YXJjAeuZ6I", "https://www.youtube.com/watch?v=5YXJjAeuZ6I"};
        // currentExercise is 1-based and indexes the five addresses at currentExercise - 1, so it
        // must lie in 1 to 5.
        exercises.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url[exercises.currentExercise - 1])));
    }
}
