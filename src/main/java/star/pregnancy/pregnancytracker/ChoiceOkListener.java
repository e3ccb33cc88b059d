package star.pregnancy.pregnancytracker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

class ChoiceOkListener  implements DialogInterface.OnClickListener {
    final ShowChoiceDialogListener parent;

ChoiceOkListener(ShowChoiceDialogListener showChoiceDialogListener) {
        parent = showChoiceDialogListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The checked list position becomes the new week and is shown as text on R.id.w.
        parent.activity.week = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        ((Button) parent.activity.findViewById(R.id.w)).setText(parent.activity.week + "");
        }
    }
