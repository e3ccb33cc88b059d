/*
 * Switches a measurement form to imperial units. It relabels the weight unit as pounds, shows the
 * feet-and-inches row, hides the metric row and zeroes the three inputs.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

class ImperialUnitsClick implements View.OnClickListener {
    final MainActivity activity;

    private final View root;
    private final EditText weightInput;
    private final EditText feetInput;
    private final EditText inchesInput;

    ImperialUnitsClick(MainActivity mainActivity, View view, EditText weightInput, EditText feetInput, EditText inchesInput) {
        activity = mainActivity;
        root = view;
        this.weightInput = weightInput;
        this.feetInput = feetInput;
        this.inchesInput = inchesInput;
    }

    @Override
    public void onClick(View view) {
        ((TextView) root.findViewById(R.id.we)).setText(activity.getString(R.string.lb));
        ((LinearLayout) root.findViewById(R.id.imp)).setVisibility(View.VISIBLE);
        ((LinearLayout) root.findViewById(R.id.metr)).setVisibility(View.GONE);
        // Zeroing the inputs keeps a number typed in kilograms or centimetres from being read as
        // pounds or feet when the form is saved.
        weightInput.setText("0");
        feetInput.setText("0");
        inchesInput.setText("0");
    }
}
