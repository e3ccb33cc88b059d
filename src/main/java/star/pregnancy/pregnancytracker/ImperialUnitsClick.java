package star.pregnancy.pregnancytracker;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Switches the profile form to imperial units: label in pounds, feet/inch row shown, metric row
 * hidden.
 */
class ImperialUnitsClick implements View.OnClickListener {
    final MainActivity activity;

    private final View root;
    private final EditText firstInput;
    private final EditText secondInput;
    private final EditText thirdInput;

    ImperialUnitsClick(MainActivity mainActivity, View view, EditText editText, EditText editText2, EditText editText3) {
        activity = mainActivity;
        root = view;
        firstInput = editText;
        secondInput = editText2;
        thirdInput = editText3;
    }

    @Override
    public void onClick(View view) {
        ((TextView) root.findViewById(R.id.we)).setText(activity.getString(R.string.lb));
        ((LinearLayout) root.findViewById(R.id.imp)).setVisibility(View.VISIBLE);
        ((LinearLayout) root.findViewById(R.id.metr)).setVisibility(View.GONE);
        // All three inputs are reset to "0" so values typed in the other unit are not read as the
        // new one.
        firstInput.setText("0");
        secondInput.setText("0");
        thirdInput.setText("0");
    }
}
