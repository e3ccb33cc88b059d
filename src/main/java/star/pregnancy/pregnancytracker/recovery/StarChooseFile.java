/*
 * Opens a file chooser for .iampregnant files as soon as it is created. When a file comes back, it
 * copies that file over the app's database and restarts the main screen in a new task. A failed
 * copy shows a toast, and the activity finishes after any result.
 */
package star.pregnancy.pregnancytracker.recovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import star.pregnancy.pregnancytracker.MainActivity;
import star.pregnancy.pregnancytracker.R;

public class StarChooseFile extends Activity {
	
	private void startFileChooser() {
		Intent intent = new Intent(StarChooseFile.this, StarFileChooser.class);
		ArrayList<String> sFilterExtension = new ArrayList<String>();
		sFilterExtension.add(".iampregnant");
		// The extension is written with its leading dot, matching the dot-included suffix that the
		// extension filter compares.
		intent.putStringArrayListExtra("filterFileExtension", sFilterExtension);
		// Request code 11 must match the check in onActivityResult, or the result is ignored.
		startActivityForResult(intent, 11);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 11) {
			// Restore only when the user actually picked a file
			if(resultCode == RESULT_OK) {
				String filePath = data.getStringExtra("fileSelected");
				Toast.makeText(StarChooseFile.this, filePath, Toast.LENGTH_SHORT).show();
				File exportedDb = Environment.getExternalStorageDirectory();
				File restoredDb = Environment.getDataDirectory();
				
				try {

					// When the external storage root is not writable, nothing is restored and the
					// activity just finishes.
					if (exportedDb.canWrite()) {
						String currentDBPath = "//data//star.pregnancy.pregnancytracker//databases//iampregnancy.db";
						File currentDB = getDatabasePath("iampregnancy.db");
						File restoringDB = new File(currentDB.getPath() + ".restore");
						// Copies the chosen file's bytes into a file beside the app database from
						// position zero, the transfer stopping at the source file's size; only a
						// finished copy then takes the database's place.
						try (FileChannel backupDB = new FileInputStream(new File( filePath)).getChannel();
								FileChannel restoringChannel = new FileOutputStream( restoringDB ).getChannel()) {
							restoringChannel.transferFrom(backupDB, 0, backupDB.size());
						}
						// renameTo signals failure by returning false rather than throwing;
						// turning that into an IOException makes the failure toast appear, and the
						// ".restore" copy is left behind.
						if (!restoringDB.renameTo(currentDB)) {
							throw new IOException("Cannot replace " + currentDB);
						}
						Intent intent = new Intent(this, MainActivity.class);
						intent.addCategory(Intent.CATEGORY_HOME);
						// CLEAR_TASK with NEW_TASK removes the task's existing activities, so
						// MainActivity starts alone after the restore.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
						finish();
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(StarChooseFile.this, R.string.restore_failed, Toast.LENGTH_LONG).show();
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(StarChooseFile.this, R.string.restore_failed, Toast.LENGTH_LONG).show();
				}
			}
		}
		// Runs for every request code and result, including a cancelled chooser, so this screen
		// never stays open.
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startFileChooser();
	}
	
	
}
