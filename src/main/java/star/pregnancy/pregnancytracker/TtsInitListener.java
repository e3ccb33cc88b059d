/*
 * Sets the text-to-speech engine to US English once it reports any status other than ERROR; on
 * ERROR the language is left unchanged.
 */
package star.pregnancy.pregnancytracker;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

class TtsInitListener implements TextToSpeech.OnInitListener {
    final StarExercises exercises;

    TtsInitListener(StarExercises exercises) {
        this.exercises = exercises;
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.ERROR) {
            exercises.tts.setLanguage(Locale.US);
        }
    }
}
