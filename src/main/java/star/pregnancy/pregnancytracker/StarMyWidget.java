/*
 * Runs a home-screen widget that times kick-counting sessions. A tap on the kick button sends
 * kickAction back to this provider. The first tap of a session stores the start time in the
 * "start_timer" preference, each later tap adds one to the "kicks" preference, and the tenth
 * writes a row to the KICKS table and clears both preferences. onUpdate adds column 4 of today's
 * KICKS rows to the running count in the static totalKicks, then updateWidget rebuilds each widget
 * from the preferences. Static fields carry counts between broadcasts, while SharedPreferences and
 * the database hold everything that must outlive the process.
 */
package star.pregnancy.pregnancytracker;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Calendar;

public class StarMyWidget extends AppWidgetProvider {
    final String logTag = "myLogs";
    /**
     * Set as the click intent's action in updateWidget and matched in onReceive, so both sides
     * always use this one value.
     */
    public static String kickAction = "b1";
    Context context;
    /**
     * Session start in epoch milliseconds, read from or written to "start_timer" during a tap.
     */
    private long startTime;
    /**
     * Static so the counts carry over between broadcasts handled by different provider instances
     * in the same process.
     */
    private static int kickCount, totalKicks;
    private PregnancyDbHelper dbHelper;
    private SQLiteDatabase database;
    private SharedPreferences prefs;

    /**
     * Rebuilds one widget entirely from preferences, but it shows totalKicks as it stands, so the
     * caller must compute that sum first, as onUpdate does.
     */
    static void updateWidget(Context context, AppWidgetManager appWidgetManager,
                             int appWidgetId) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        RemoteViews widgetView = new RemoteViews(context.getPackageName(),
                R.layout.widget_kick);

        Intent active = new Intent(context, StarMyWidget.class);
        active.setAction(kickAction);

        // Request code 0 with no widget id in the intent means every widget shares one
        // PendingIntent, so a tap on any of them updates all of them through updateWidgetViews.
        PendingIntent actionPendingIntent = PendingIntent.getBroadcast(context,
                0, active, 0);

        widgetView.setOnClickPendingIntent(R.id.kick, actionPendingIntent);
        // Reloading the count from preferences lets a session continue after the process restarts.
        kickCount = prefs.getInt("kicks", 0);
        Calendar calendar = Calendar.getInstance();

        // A nonzero start time means a session is running; 0 is the idle marker that onReceive
        // writes when a session ends.
        if (prefs.getLong("start_timer", 0) != 0) {
            Long timeInterval = calendar.getTimeInMillis()
                    - prefs.getLong("start_timer", 0);

            widgetView.setInt(R.id.img, "setImageResource",
                    R.drawable.ic_foot);
            // The Chronometer counts from a base on the elapsedRealtime clock, so subtracting the
            // wall-clock time elapsed shows time since the session began. For example, a session
            // started 90000 ms ago gives base = now - 90000, which reads 01:30.
            widgetView.setLong(R.id.timer, "setBase",
                    SystemClock.elapsedRealtime() - timeInterval);
            widgetView.setInt(R.id.flag, "setImageResource",
                    R.drawable.circle_green);
        } else {
            widgetView.setInt(R.id.img, "setImageResource",
                    R.drawable.ic_action_play);
            // A base of now makes the idle timer read 00:00.
            widgetView.setLong(R.id.timer, "setBase",
                    SystemClock.elapsedRealtime());
            widgetView.setInt(R.id.flag, "setImageResource",
                    R.drawable.circle);
        }

        widgetView.setTextViewText(R.id.val, totalKicks + "");

        widgetView.setTextViewText(R.id.date, DateFormat.format("EE, d MMMM yyyy",
                Calendar.getInstance()) + "");

        appWidgetManager.updateAppWidget(appWidgetId, widgetView);

    }

    /**
     * Finds every placed instance of this widget by ComponentName and applies the same RemoteViews
     * to each as a partial update, so what updateWidget set and mView leaves out (the click intent,
     * the date, the timer base) stays.
     */
    public static void updateWidgetViews(Context mContext, RemoteViews mView) {
        ComponentName mThisWidget = new ComponentName(mContext,
                StarMyWidget.class);
        AppWidgetManager mAppWidgetManager = AppWidgetManager
                .getInstance(mContext);
        mAppWidgetManager.partiallyUpdateAppWidget(mAppWidgetManager.getAppWidgetIds(mThisWidget), mView);

    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Log.d(logTag, "onDeleted " + Arrays.toString(appWidgetIds));
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Log.d(logTag, "onDisabled");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Log.d(logTag, "onEnabled");
    }

    /**
     * Only kickAction is handled here. Any other action still pushes the freshly inflated
     * RemoteViews, which as a partial update with no changes leaves the widgets as they are, then
     * super dispatches the standard widget broadcasts to onUpdate, onDeleted and the other
     * callbacks.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        RemoteViews widgetView = new RemoteViews(context.getPackageName(),
                R.layout.widget_kick);

        if (kickAction.equals(intentAction)) {

            dbHelper = new PregnancyDbHelper(context);
            database = dbHelper.getWritableDatabase();

            // Sum the kicks already recorded today
            totalKicks = 0;
            // The window for today runs from local midnight to 23:59:59.000, and the query below
            // keeps only rows whose DAT lies strictly between those two bounds.
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            long start = today.getTimeInMillis();

            today.set(Calendar.HOUR_OF_DAY, 23);
            today.set(Calendar.MINUTE, 59);
            today.set(Calendar.SECOND, 59);
            today.set(Calendar.MILLISECOND, 0);
            long end = today.getTimeInMillis();

            Cursor cursor = database.query("KICKS", null, start + "<DAT AND DAT<" + end, null, null, null,
                    "DAT");

            // Walks from the last row back to the first. Order does not matter for a sum, and an
            // empty result leaves totalKicks at 0.
            if (cursor.moveToLast()) {

                do {
                    totalKicks = totalKicks + cursor.getInt(4);
                } while (cursor.moveToPrevious());
            }
            cursor.close();

            Calendar calendar = Calendar.getInstance();

            // With no session running, this tap only starts the session and counts no kick.
            if (prefs.getLong("start_timer", 0) == 0) {
                Calendar cal = Calendar.getInstance();
                startTime = cal.getTimeInMillis();
                prefs.edit().putLong("start_timer", startTime).commit();
                widgetView.setInt(R.id.img, "setImageResource",
                        R.drawable.ic_foot);
                widgetView.setInt(R.id.flag, "setImageResource",
                        R.drawable.circle_green);
            } else {

                startTime = prefs.getLong("start_timer", 0);
                long timeInterval = calendar.getTimeInMillis()
                        - prefs.getLong("start_timer", 0);
                widgetView.setInt(R.id.img, "setImageResource",
                        R.drawable.ic_foot);
                widgetView.setLong(R.id.timer,
                        "setBase",
                        SystemClock.elapsedRealtime() - timeInterval);
                widgetView.setInt(R.id.flag, "setImageResource",
                        R.drawable.circle_green);

                // commit writes synchronously, so the new count is stored before the next
                // broadcast can read it.
                // Counted from the stored "kicks", which the main card writes too.
                kickCount = prefs.getInt("kicks", 0) + 1;

                prefs.edit().putInt("kicks", kickCount).commit();
                // Saved sessions plus the running count. For example, two saved rows of 10 and a
                // running count of 3 give 23.
                totalKicks = totalKicks + prefs.getInt("kicks", 0);
                widgetView.setTextViewText(R.id.val, totalKicks + "");
                // Ten kicks finish a session: save it and reset the timer
                if (kickCount == 10) {

                    // A RemoteViews cannot be read back, so the layout is inflated locally and the
                    // pending changes are reapplied to it, which lets the Chronometer's current
                    // text be read for DUR.
                    LayoutInflater inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    ViewGroup localView = (ViewGroup) inflater
                            .inflate(widgetView.getLayoutId(), null);
                    widgetView.reapply(context, localView);

                    widgetView.setInt(R.id.img, "setImageResource",
                            R.drawable.ic_action_play);

                    ContentValues values = new ContentValues();
                    // DAT and END both receive the session start time.
                    values.put("DAT", startTime);
                    values.put("END", startTime);
                    values.put("DUR",
                            ((Chronometer) localView.findViewById(R.id.timer))
                                    .getText().toString());
                    // This branch runs only when kickCount is 10, so the stored KICK is always 10.
                    values.put("KICK", kickCount);
                    database.insert("KICKS", null, values);
                    widgetView.setInt(R.id.flag, "setImageResource",
                            R.drawable.circle);
                    widgetView.setTextColor(
                            R.id.timer,
                            android.support.v4.content.ContextCompat.getColor(context, R.color.white));
                    // Resetting start_timer to 0 makes the next tap start a new session, and kicks
                    // is cleared along with the static count.
                    prefs.edit().putLong("start_timer", 0).commit();
                    prefs.edit().putInt("kicks", 0).commit();
                    kickCount = 0;
                    Toast.makeText(
                            context,
                            context.getString(R.string.cong) + " "
                                    + context.getString(R.string.finish_kick),
                            Toast.LENGTH_LONG).show();
                }
            }
            // The database is closed only inside the kick branch, the same branch that opened it.
            database.close();
        }
        updateWidgetViews(context, widgetView);
        super.onReceive(context, intent);
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        Log.d(logTag, "onUpdate " + Arrays.toString(appWidgetIds));

        // Keeps prefs and context in instance fields. The rest of this method uses them through
        // the instance rather than through static state.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;

        dbHelper = new PregnancyDbHelper(context);
        database = dbHelper.getWritableDatabase();

        // Sum the kicks already recorded today
        totalKicks = 0;
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long start = today.getTimeInMillis();

        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        today.set(Calendar.SECOND, 59);
        today.set(Calendar.MILLISECOND, 0);
        long end = today.getTimeInMillis();

        Cursor cursor = database.query("KICKS", null, start + "<DAT AND DAT<" + end, null, null, null,
                "DAT");

        if (cursor.moveToLast()) {

            do {
                totalKicks = totalKicks + cursor.getInt(4);
            } while (cursor.moveToPrevious());
        }
        cursor.close();

        // Adds the unfinished session's kicks so the displayed total includes them.
        totalKicks = totalKicks + prefs.getInt("kicks", 0);
        database.close();

        // totalKicks is set before this loop, so every widget shows the same total.
        for (int i = 0; i < appWidgetIds.length; i++) {
            int widgetId = appWidgetIds[i];
            updateWidget(context, appWidgetManager, widgetId);
        }
    }


}
