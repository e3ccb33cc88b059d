/*
 * Applies the name typed into the edit dialog: the navigation header, the activity's userName and
 * the NAME column of PREF all get the new text.
 */
package star.pregnancy.pregnancytracker;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

class NameSaveDialogClick implements DialogInterface.OnClickListener {
    final NameInputClick owner;
    private final View inputView;

    NameSaveDialogClick(NameInputClick click, View view) {
        owner = click;
        inputView = view;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Empty input is ignored, so the previous name stays everywhere.
        if (!((TextView) inputView).getText().toString().equals("")) {
            ((TextView) owner.activity.navView.findViewById(R.id.name)).setText(((TextView) inputView).getText().toString());
            owner.activity.userName = ((TextView) inputView).getText().toString();
            ContentValues cv = new ContentValues();
            cv.put("NAME", owner.activity.userName);
            // A null where clause writes the name into every PREF row.
            owner.activity.database.update("PREF", cv, null, null);
        }
    }
}
