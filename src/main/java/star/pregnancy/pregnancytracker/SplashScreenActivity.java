/*
 * Full-screen splash that keeps the screen on and posts LaunchMainRunnable to run after 1000 ms on
 * the main Handler.
 */
package star.pregnancy.pregnancytracker;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

public class SplashScreenActivity extends Activity{
	Handler handler;
	Runnable launchRunnable;

	@Override
	public void onBackPressed() {
		try {
			// Removing the pending runnable stops it from firing after back is pressed;
			// System.exit then ends the whole process rather than just this activity.
			handler.removeCallbacks(launchRunnable);
		} catch (Exception e) {
		}

		finish();
		System.exit(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.mainsplash_screen);
		handler=new Handler();
		launchRunnable = new LaunchMainRunnable(this);
		handler.postDelayed(launchRunnable, 1000);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
