/*
 * Stores the theme chosen in a single-choice dialog, then restarts MainActivity in a new, cleared
 * task and finishes the current instance.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

class ThemeDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	ThemeDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The list's checked position becomes the saved theme value; commit writes it
		// synchronously, before the restart begins.
		this.activity.prefs.edit().putInt("theme", ((AlertDialog) dialog).getListView().getCheckedItemPosition()).commit();
		Intent intent = new Intent(this.activity.context, MainActivity.class);
		intent.addCategory(Intent.CATEGORY_HOME);
		// FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK: restart MainActivity in a fresh task
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
