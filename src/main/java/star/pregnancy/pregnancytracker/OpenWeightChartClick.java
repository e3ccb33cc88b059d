/*
 * Click listener that starts the StarChartWeig screen from the activity's context.
 */
package star.pregnancy.pregnancytracker;

import android.content.Intent;
import android.view.View;

class OpenWeightChartClick implements View.OnClickListener {
    final MainActivity activity;

    OpenWeightChartClick(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.context, StarChartWeig.class));
    }
}
