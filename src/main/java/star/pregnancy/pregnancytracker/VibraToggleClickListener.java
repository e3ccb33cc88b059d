/*
 * Flips the vibra preference, which defaults to true, and updates the vibra icon in
 * activity.kegelView. When off it shows the no-vibra icon in grey; when on, the vibra icon tinted
 * with the theme color.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;
import android.widget.ImageView;

class VibraToggleClickListener implements View.OnClickListener {
    final MainActivity activity;

    VibraToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.prefs.getBoolean("vibra", true)){
            ((ImageView)activity.kegelView.findViewById(R.id.vibra)).setImageResource(R.drawable.ic_action_no_vibra);
            ((ImageView)activity.kegelView.findViewById(R.id.vibra)).setColorFilter(android.support.v4.content.ContextCompat.getColor(activity.context, R.color.grey));

            // commit saves synchronously, so the new value can be read right after the click.
            activity.prefs.edit().putBoolean("vibra", false).commit();
        } else {
            ((ImageView)activity.kegelView.findViewById(R.id.vibra)).setImageResource(R.drawable.ic_action_vibra);
            ((ImageView)activity.kegelView.findViewById(R.id.vibra)).setColorFilter(activity.themeColor());

            activity.prefs.edit().putBoolean("vibra", true).commit();
        }
    }
}
