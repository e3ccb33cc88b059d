/*
 * Starts StarMyService whenever any broadcast arrives, so the service can rebuild the reminder
 * alarms.
 */
package star.pregnancy.pregnancytracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class StarMyRecieiver extends BroadcastReceiver {

	public void onReceive(Context context, Intent intent) {
		
		
		
	Log.e("startuptest","StartUpBootReceiver BOOT_COMPLETED");
	
	
	Intent i = new Intent(context, StarMyService.class);
	
	context.startService(i);
	
	}

}
