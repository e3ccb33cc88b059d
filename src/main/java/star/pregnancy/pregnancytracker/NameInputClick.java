/*
 * Opens a dialog for editing the user's name. It shows a text field, prefilled with the current
 * name when there is one. OK is handled by NameSaveDialogClick, which reads that same field, and
 * Cancel by NameCancelDialogClick.
 */
package star.pregnancy.pregnancytracker;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

class NameInputClick implements View.OnClickListener {
    final MainActivity activity;

    NameInputClick(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity.context);
            builder.setTitle(activity.getString(R.string.your_name));
            EditText input = new EditText(activity.context);
            input.setInputType(InputType.TYPE_CLASS_TEXT);
            // A null or empty name leaves the field blank instead of filling it.
            if (!(activity.userName == null || activity.userName.equals(""))) {
                input.setText(activity.userName);
            }
            builder.setView(input);
            builder.setPositiveButton("OK", new NameSaveDialogClick(this, input));
            builder.setNegativeButton("Cancel", new NameCancelDialogClick(this));
            builder.show();
    }
}
