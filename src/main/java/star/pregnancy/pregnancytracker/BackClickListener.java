/*
 * Sends any click on its view to the privacy policy activity's onBackPressed, so the view acts as
 * a Back button.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PrivacyPolicyActivity activity;

BackClickListener(PrivacyPolicyActivity privacyPolicyActivity) {
        activity = privacyPolicyActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
