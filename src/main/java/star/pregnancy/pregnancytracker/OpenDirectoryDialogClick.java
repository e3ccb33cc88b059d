/*
 * Dialog button that opens StarMyDirectory with the integer extra "key" set to 2, then dismisses
 * the dialog.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class OpenDirectoryDialogClick implements DialogInterface.OnClickListener {
    final MainActivity activity;

    OpenDirectoryDialogClick(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        Intent intent = new Intent(activity.context, StarMyDirectory.class);
        Bundle bundle = new Bundle();
        bundle.putInt("key", 2);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // The dialog is dismissed after startActivity, so it closes behind the new screen.
        dialogInterface.dismiss();
    }
}
