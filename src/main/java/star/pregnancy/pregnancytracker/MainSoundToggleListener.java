/*
 * Flips the stored "sound" preference on each click and swaps the sound icon to match: a grey
 * no-sound icon when turning sound off, the theme-colored sound icon when turning it on.
 */
package star.pregnancy.pregnancytracker;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

class MainSoundToggleListener implements View.OnClickListener {

    final MainActivity activity;

    MainSoundToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An unset preference counts as on, so the first click turns sound off.
        if (activity.prefs.getBoolean("sound", true)) {
            ((ImageView) activity.kegelView.findViewById(R.id.sound)).setImageResource(R.drawable.ic_action_no_sound);
            ((ImageView) activity.kegelView.findViewById(R.id.sound)).setColorFilter(ContextCompat.getColor(activity.context, R.color.grey));
            // commit writes the preference synchronously, so the next click reads the new value.
            activity.prefs.edit().putBoolean("sound", false).commit();
        } else {
            ((ImageView) activity.kegelView.findViewById(R.id.sound)).setImageResource(R.drawable.ic_action_sound);
            ((ImageView) activity.kegelView.findViewById(R.id.sound)).setColorFilter(activity.themeColor());
            activity.prefs.edit().putBoolean("sound", true).commit();

        }
    }
}
