/*
 * Saves the Kegel exercise settings from a dialog when the reps, squeezes and relax fields all
 * parse as positive integers. It stores them in preferences, copies them into the activity and
 * recomputes the session length. It also drops any paused or running session and refreshes the
 * Kegel card.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

class KegelSettingsSaveClick implements DialogInterface.OnClickListener {
    final MainActivity activity;

    private final EditText repsInput;
    private final EditText squeezesInput;
    private final EditText relaxInput;

    KegelSettingsSaveClick(MainActivity mainActivity, EditText repsInput, EditText squeezesInput, EditText relaxInput) {
        activity = mainActivity;
        this.repsInput = repsInput;
        this.squeezesInput = squeezesInput;
        this.relaxInput = relaxInput;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // An empty or non-numeric field makes parseInt throw before anything is saved, and the
        // settings stay unchanged.
        try {
            // A zero or negative value in any field leaves everything unchanged, just as
            // unparsable text does.
            if (Integer.parseInt(repsInput.getText().toString()) > 0
                    && Integer.parseInt(squeezesInput.getText().toString()) > 0
                    && Integer.parseInt(relaxInput.getText().toString()) > 0) {
                activity.prefs.edit().putInt("reps", Integer.parseInt(repsInput.getText().toString())).commit();
                activity.prefs.edit().putInt("sq", Integer.parseInt(squeezesInput.getText().toString())).commit();
                activity.prefs.edit().putInt("rel", Integer.parseInt(relaxInput.getText().toString())).commit();
                activity.squeezeCount = Integer.parseInt(squeezesInput.getText().toString());
                activity.relaxCount = Integer.parseInt(relaxInput.getText().toString());
                activity.repsCount = Integer.parseInt(repsInput.getText().toString());
                // The session length is reps times one squeeze-and-relax cycle: 10 reps of 5
                // squeeze and 3 relax give 10 * (5 + 3) = 80.
                activity.kegelTotal = activity.repsCount * (activity.squeezeCount + activity.relaxCount);
                // The target starts equal to the full total of the new settings.
                activity.kegelTarget = activity.kegelTotal;
                // A paused session's values are cleared too, so the next start begins a new session.
                activity.kegelPausedCount = activity.kegelPausedLimit = activity.kegelPausedOffset = 0;
                // A running session is stopped so it does not keep counting against the old total,
                // and the card returns to showing its start button.
                if (activity.kegelSession != null) {
                    activity.kegelSession.stop();
                    activity.kegelSession = null;
                    ((AppCompatButton) activity.kegelView.findViewById(R.id.start)).setVisibility(View.VISIBLE);
                    ((LinearLayout) activity.kegelView.findViewById(R.id.l_kegel)).setVisibility(View.GONE);
                }
                // The card shows the new session length at once.
                activity.updateKegelButtons();
            }
        } catch (NumberFormatException e) {
        }
    }
}
