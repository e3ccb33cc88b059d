/*
 * Resets contraction tracking when its dialog button is pressed. It clears the CONTRA table,
 * reloads the history list and marks timing as stopped. It zeroes the stored contraction
 * timestamps and returns both chronometers and the start button to their idle look.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;

class ContractionResetDialogClick implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ContractionResetDialogClick(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // A null where clause removes every row, so all contraction history is lost.
        activity.database.delete("CONTRA", null, null);
        activity.loadContractions();
        // The adapter is notified after loadContractions so the list redraws from the emptied
        // data.
        activity.contraHistoryAdapter.notifyDataSetChanged();
        activity.contraStopped = true;
        activity.prefs.edit().putBoolean("flag_contra", true).commit();
        activity.prefs.edit().putLong("start_contra", 0L).commit();
        activity.prefs.edit().putLong("last_contra", 0L).commit();
        activity.prefs.edit().putLong("stop_contra", 0L).commit();
        // Setting the base to the current time makes the chronometer read zero before it is
        // stopped.
        activity.contraTimer.setBase(SystemClock.elapsedRealtime());
        activity.contraTimer.stop();
        ((AppCompatButton) activity.contraView.findViewById(R.id.start)).setText(activity.getString(R.string.start_contr));
        ((AppCompatButton) activity.contraView.findViewById(R.id.start))
                .setSupportBackgroundTintList(new ColorStateList(new int[][] {new int[0]}, new int[] {ContextCompat.getColor(activity, R.color.m_green)}));
        // The time-since-last-contraction timer gets the same reset to zero.
        activity.lastContraTimer.setBase(SystemClock.elapsedRealtime());
        activity.lastContraTimer.stop();
        dialogInterface.dismiss();
    }
}
