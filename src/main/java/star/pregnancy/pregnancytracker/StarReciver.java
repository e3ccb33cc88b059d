/*
 * Posts a notification for each broadcast it receives, carrying the extra string and a
 * PendingIntent that starts MainActivity with action data.
 */
package star.pregnancy.pregnancytracker;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Random;

@SuppressWarnings("deprecation")
public class StarReciver extends BroadcastReceiver {
	final String LOG_TAG = "myLogs";
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(LOG_TAG, "onReceive" + intent.getStringExtra ("extra"));
		Bundle extras = intent.getExtras();
			NotificationManager nm = (NotificationManager) context.getSystemService (Context.NOTIFICATION_SERVICE);

		Intent mainIntent = new Intent(context, MainActivity.class);
		mainIntent.setAction("data");
		// The id is random in 0 to 999, so separate broadcasts normally give separate
		// notifications, though two ids can coincide and the later one then replaces the earlier.
		// A null extra appears as the text null because of the string concatenation.
		nm.notify (new Random().nextInt(1000), new android.support.v4.app.NotificationCompat.Builder(context)
		.setColor(context.getResources().getColor(R.color.colorAccent))
		.setContentTitle(context.getString(R.string.app_name)).setContentText(extras.getString("extra")+"")
		.setTicker(extras.getString("extra")+"").setWhen(System.currentTimeMillis()).setVibrate(new long[]{1000,1000,1000,1000,1000})
        .setContentIntent(PendingIntent.getActivity(context, 0,mainIntent, 0)).setPriority(Notification.PRIORITY_HIGH)
		.setAutoCancel(true).setSmallIcon(R.drawable.ic_stat_notifi).build());

	}
}
