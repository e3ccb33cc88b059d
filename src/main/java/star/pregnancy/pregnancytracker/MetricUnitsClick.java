/*
 * Switches a measurement form to metric units. It relabels the weight unit as kilograms, shows the
 * metric row, hides the imperial row and zeroes both inputs.
 */
package star.pregnancy.pregnancytracker;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

class MetricUnitsClick implements View.OnClickListener {
    final MainActivity activity;

    private final View root;
    private final EditText weightInput;
    private final EditText heightInput;

    MetricUnitsClick(MainActivity mainActivity, View view, EditText weightInput, EditText heightInput) {
        activity = mainActivity;
        root = view;
        this.weightInput = weightInput;
        this.heightInput = heightInput;
    }

    @Override
    public void onClick(View view) {
        ((TextView) root.findViewById(R.id.we)).setText(activity.getString(R.string.kg));
        ((LinearLayout) root.findViewById(R.id.metr)).setVisibility(View.VISIBLE);
        ((LinearLayout) root.findViewById(R.id.imp)).setVisibility(View.GONE);
        // Zeroing the inputs keeps a value typed in pounds or feet from being saved as kilograms
        // or centimetres.
        weightInput.setText("0");
        heightInput.setText("0");
    }
}
