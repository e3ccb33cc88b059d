/*
 * Rebuilds the day's reminder alarms from the NOTIF table and arranges for itself to run again at
 * the start of the next day. scheduleNotifications first cancels an alarm for every NOTIF row. It
 * then looks at rows with FLAG=1 whose time of day is still ahead, and sets a one-shot alarm for
 * today if the row repeats daily, if it repeats every C days and today falls on that cycle, or if
 * it is a one-off dated today. Each alarm broadcasts to StarReciver with the row's text and is
 * keyed by the row id.
 */
package star.pregnancy.pregnancytracker;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.Log;

import java.util.Calendar;

public class StarMyService extends Service {
	final String logTag = "myLogs";
	Context context;
	Cursor cursor;
    private SharedPreferences prefs;


	/**
	 * Counts the midnights crossed by stepping one day at a time, so a daylight-saving shift
	 * cannot skew the result. For example, Monday 23:00 to Tuesday 01:00 gives 1, and a start at
	 * or after the end gives 0.
	 */
	public static long daysBetween(long _startDate,
			long _endDate) {
		long numberOfDays = 0;

		Calendar startDate = startOfDay(_startDate);
		Calendar endDate = startOfDay(_endDate);

		while (startDate.before(endDate)) {

			startDate.add(Calendar.DATE, 1);
			numberOfDays++;
		}
		return numberOfDays;
	}

	/**
	 * Truncates to 00:00:00.000 of the same day in the default time zone.
	 */
	public static Calendar startOfDay(long date) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date);

		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		return calendar;
	}




	NotificationManager notificationManager;
	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		Log.d(logTag, "MyService create");
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	public void onDestroy() {
		super.onDestroy();
		Log.d(logTag, "MyService onDestroy");
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.e("START","Start");
		// Runs once per start; scheduleNotifications stops the service when it has finished.
		scheduleNotifications(intent);
		return super.onStartCommand(intent, flags, startId);
	}

	void scheduleNotifications(Intent startIntent) {



        prefs = PreferenceManager.getDefaultSharedPreferences(this);


		AlarmManager alarmManager = (AlarmManager) this
				.getSystemService(Context.ALARM_SERVICE);


		// Shared by all rows. Only the request code, which is the row id, tells their
		// PendingIntents apart, because extras are ignored when PendingIntents are matched.
		Intent intent = new Intent(this, StarReciver.class);


		Calendar cal = Calendar.getInstance();


		SQLiteDatabase db = (new PregnancyDbHelper(this)).getWritableDatabase();


		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int month = cal.get(Calendar.MONTH);
		int year = cal.get(Calendar.YEAR);
		int seconds = cal.get(Calendar.SECOND);
		cursor = db.rawQuery("SELECT * FROM NOTIF ",
				null);

		if (cursor.moveToFirst()) {

			do {

				// Rebuilds the same PendingIntent that each row uses, so that both it and any
				// alarm holding it can be cancelled before rescheduling.
				PendingIntent alarmIntent = PendingIntent.getBroadcast(this,
						cursor.getInt(0), intent,
						PendingIntent.FLAG_UPDATE_CURRENT);

				alarmIntent.cancel();
				alarmManager.cancel(alarmIntent);

			} while (cursor.moveToNext());

		}
		cursor.close();


		// Captured before cal is moved to reminder times, so it stays the current moment.
		Long time = cal.getTimeInMillis();


		cursor = db
				.rawQuery(
						"SELECT * FROM NOTIF  WHERE FLAG=1 ORDER BY H ASC, M ASC",
						null);

		if (cursor.moveToFirst()) {
			int h_user, m_user;

			do {

				h_user = cursor.getInt(cursor.getColumnIndex("H"));
				m_user = cursor.getInt(cursor.getColumnIndex("M"));
				int notId = cursor.getInt(0);


				// Set on the shared intent before its PendingIntent is built; FLAG_UPDATE_CURRENT
				// copies this text into it.
				intent.putExtra("extra",
						cursor.getString(cursor.getColumnIndex("TEXT_NOTIFI")));

				// The seconds term appears on both sides and cancels out, so only hour and minute
				// are compared: at 14:30, a 14:30 reminder passes and a 14:29 one is skipped.
				if (h_user * 3600 + m_user * 60 + seconds >= hour * 3600 + minute* 60 + seconds) {
					cal.set(Calendar.HOUR_OF_DAY, h_user);
					cal.set(Calendar.MINUTE, m_user);
					cal.set(Calendar.SECOND, 0);


					// cal keeps today's date and the current milliseconds, with seconds set to 0.
					// A reminder for the current minute therefore passes only if the current
					// second is 0; at 14:30:20, a 14:30 reminder is not set.
					if(cal.getTimeInMillis() >= time) {
						PendingIntent pendingIntent = PendingIntent.getBroadcast(
								this, notId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
						// When R_DAY is 1, the reminder repeats daily and gets an alarm today at
						// its set time.
						if (cursor.getInt(cursor.getColumnIndex("R_DAY")) == 1) {


							alarmManager.set(AlarmManager.RTC_WAKEUP,
									cal.getTimeInMillis(), pendingIntent);

						} else if (cursor.getInt(cursor.getColumnIndex("R_WEEK")) == 1) {
							int cycleDays = cursor.getInt(cursor.getColumnIndex("C"));


							Calendar cycleStart = Calendar.getInstance();
							// The cycle start date comes from the row's YEAR, MONTH and DAY; the
							// time of day stays at now, which startOfDay then removes.
							cycleStart.set(cursor.getInt(cursor.getColumnIndex("YEAR")),cursor.getInt(cursor.getColumnIndex("MONTH")),cursor.getInt(cursor.getColumnIndex("DAY")));



							int daysSinceStart = (int) daysBetween(cycleStart.getTimeInMillis(),time);

                            Log.e("cc",""+daysSinceStart);

							// Fires on every C-th day from the start date on, never before it: with
							// C = 7 and a start 14 days ago, 14 % 7 = 0, so today gets an alarm.
							if (daysSinceStart % cycleDays==0 && daysBetween(time, cycleStart.getTimeInMillis()) == 0) {

								Log.e("2", "" + DateFormat.format("EEEE, d MMMM yyyy kk:mm", cal));

								alarmManager.set(AlarmManager.RTC_WAKEUP,
										cal.getTimeInMillis(), pendingIntent);

							}
						}
						else if (cursor.getInt(cursor.getColumnIndex("R_DAY")) == 0 &&cursor.getInt(cursor.getColumnIndex("R_WEEK")) == 0 &&
								cursor.getInt(cursor.getColumnIndex("DAY")) == day
								&& cursor.getInt(cursor.getColumnIndex("MONTH")) == month
								&& cursor.getInt(cursor.getColumnIndex("YEAR")) == year ) {


							// One-off reminder, set only when its DAY, MONTH and YEAR match
							// today's Calendar fields, which means the stored MONTH is zero-based.
							Log.e("3", "" + DateFormat.format("EEEE, d MMMM yyyy kk:mm", cal));

							alarmManager.set(AlarmManager.RTC_WAKEUP,
									cal.getTimeInMillis(), pendingIntent);

						}
					}
				}

			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

		Intent serviceIntent = new Intent(this, StarMyService.class);

		// Request code 1000 with getService targets this service and is kept apart from the
		// broadcast alarms keyed by row id.
		PendingIntent nextRunIntent = PendingIntent.getService(this, 1000, serviceIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);


			Calendar nextRun = Calendar.getInstance();

			// The lenient Calendar rolls over month ends, so on 31 January this becomes 1 February
			// at 00:00:01.
			nextRun.set(Calendar.DAY_OF_MONTH, nextRun.get(Calendar.DAY_OF_MONTH) + 1);
			nextRun.set(Calendar.HOUR_OF_DAY, 0);
			nextRun.set(Calendar.MINUTE, 0);
			nextRun.set(Calendar.SECOND, 1);


			alarmManager.set(AlarmManager.RTC_WAKEUP,
					nextRun.getTimeInMillis(), nextRunIntent);
            // Setting an alarm with the same PendingIntent replaces the one-shot alarm above with
            // a daily repeat starting at the same moment.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, nextRun.getTimeInMillis(),AlarmManager.INTERVAL_DAY, nextRunIntent);



			Log.e("next", "" + DateFormat.format("EEEE, d MMMM yyyy kk:mm", nextRun));
			// The service stops itself once the alarms are set; its next start comes from the
			// daily alarm or from StarMyRecieiver.
			stopService(new Intent(this, StarMyService.class));




	}

	public IBinder onBind(Intent intent) {
		return null;
	}
}
