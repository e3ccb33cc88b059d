/*
 * Click listener that starts the StarReport screen from the activity's context.
 */
package star.pregnancy.pregnancytracker;

import android.content.Intent;
import android.view.View;

class OpenReportClick implements View.OnClickListener {
    final MainActivity activity;

    OpenReportClick(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
            activity.startActivity(new Intent(activity.context, StarReport.class));
    }
}
