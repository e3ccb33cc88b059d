/*
 * Toggles contraction timing. When timing is stopped it asks MainActivity to start; otherwise it
 * stops the timer, saves the stopped flag and times to preferences, turns the button back into a
 * green start button, closes the open CONTRA row and reloads the history.
 */
package star.pregnancy.pregnancytracker;

import android.content.ContentValues;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import java.util.Calendar;

class ContractionToggleListener implements View.OnClickListener {
	final MainActivity activity;
	private long stopTime;

	ContractionToggleListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.contraStopped) {
			activity.startContraction();
		} else {
			this.stopTime = Calendar.getInstance().getTimeInMillis();
			activity.contraStopped = true;
			// Each value is written by its own synchronous commit, one after another.
			activity.prefs.edit().putBoolean("flag_contra", true).commit();
			activity.prefs.edit().putLong("start_contra", 0L).commit();
			activity.prefs.edit().putLong("stop_contra", this.stopTime).commit();
			activity.contraTimer.stop();
			((AppCompatButton) activity.contraView.findViewById(R.id.start)).setText(activity.getString(R.string.start_contr));
			((AppCompatButton) activity.contraView.findViewById(R.id.start)).setSupportBackgroundTintList(new ColorStateList(new int[][]{new int[0]},
					new int[]{ContextCompat.getColor(this.activity, R.color.m_green)}));
			ContentValues values = new ContentValues();
			// END takes a fresh clock reading, so it can differ by a few milliseconds from the
			// stopTime saved above.
			values.put("END", Calendar.getInstance().getTimeInMillis());
			this.activity.database.update("CONTRA", values, "END=0", null);
			activity.loadContractions();
			activity.contraHistoryAdapter.notifyDataSetChanged();
		}

	}
}
