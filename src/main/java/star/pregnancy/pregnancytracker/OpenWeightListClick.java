/*
 * Click listener that starts the StarListWeight screen from the activity's context.
 */
package star.pregnancy.pregnancytracker;

import android.content.Intent;
import android.view.View;

class OpenWeightListClick implements View.OnClickListener {
    final MainActivity activity;

    OpenWeightListClick(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.context, StarListWeight.class));
    }
}
