/*
 * Click listener that opens StarPregnancy, passing the current weekNumber as the extra "week" and
 * profileId as the extra "vid".
 */
package star.pregnancy.pregnancytracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenPregnancyClick implements View.OnClickListener {
    final MainActivity activity;

    OpenPregnancyClick(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {

        Intent intentm = new Intent(activity.context, StarPregnancy.class);
        Bundle bundlem = new Bundle();
        // The receiving screen reads these values under the exact keys "week" and "vid".
        bundlem.putInt("week", activity.weekNumber);
        bundlem.putInt("vid", activity.profileId);
        intentm.putExtras(bundlem);
        activity.startActivity(intentm);
    }
}
