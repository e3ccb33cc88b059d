/*
 * Dialog button listener that just closes the dialog it is attached to, whichever button was
 * pressed.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final MainKickCountClickListener owner;

	DismissDialogListener(MainKickCountClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
