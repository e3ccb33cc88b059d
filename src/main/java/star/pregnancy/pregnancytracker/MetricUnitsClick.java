package star.pregnancy.pregnancytracker;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Switches the profile form to metric: label in kilograms, metric row shown, imperial row hidden.
 */
class MetricUnitsClick implements View.OnClickListener {
    final MainActivity activity;

    private final View root;
    private final EditText firstInput;
    private final EditText secondInput;

    MetricUnitsClick(MainActivity mainActivity, View view, EditText editText, EditText editText2) {
        activity = mainActivity;
        root = view;
        firstInput = editText;
        secondInput = editText2;
    }

    @Override
    public void onClick(View view) {
        ((TextView) root.findViewById(R.id.we)).setText(activity.getString(R.string.kg));
        ((LinearLayout) root.findViewById(R.id.metr)).setVisibility(View.VISIBLE);
        ((LinearLayout) root.findViewById(R.id.imp)).setVisibility(View.GONE);
        // Both inputs are reset to "0" so values typed in the other unit carry over nothing.
        firstInput.setText("0");
        secondInput.setText("0");
    }
}
