/*
 * Opens MainActivity and then finishes the splash screen, so Back from the main screen does not
 * return to the splash.
 */
package star.pregnancy.pregnancytracker;

import android.content.Intent;

class LaunchMainRunnable implements Runnable {
    final SplashScreenActivity activity;

LaunchMainRunnable(SplashScreenActivity splashScreenActivity) {
        activity =splashScreenActivity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
