/*
 * Reminders. StarNotification adds, switches, edits and deletes NOTIF rows through its
 * dialogs and restarts StarMyService, which sets an alarm for each reminder still due today; the
 * alarm's broadcast (StarReciver) posts a notification that opens MainActivity, and the boot
 * broadcast (StarMyRecieiver) starts the service again.
 */
package star.pregnancy.pregnancytracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private Application app;
    /**
     * Restored after each test, since the zone is changed JVM-wide.
     */
    private TimeZone realZone;

    /**
     * The app reads the time from java.util.Calendar (the real clock): a time zone is chosen in
     * which it is now 10:xx, so that 12:00 is still due today and 09:00 is past.
     */
    @Before
    public void tenInTheMorning() {
        app = RuntimeEnvironment.getApplication();
        realZone = TimeZone.getDefault();
        // The current UTC hour, 0 to 23, taken from epoch milliseconds.
        int utcHour = (int) (System.currentTimeMillis() / 3600000L % 24);
        // Picks a whole-hour offset from -11 to +12 that makes the local hour 10. For UTC hour 3:
        // floorMod(18, 24) - 11 = 7, so GMT+07:00. For UTC hour 22: floorMod(-1, 24) - 11 = 12,
        // and 22 + 12 = 34, which is 10 modulo 24.
        int offset = Math.floorMod(10 - utcHour + 11, 24) - 11;
        // %+03d always writes a sign and two digits, such as "+07" or "-05", giving an ID like
        // GMT+07:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    @After
    public void realTimeZone() {
        TimeZone.setDefault(realZone);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs every service start that is waiting, as Android would. */
    private void runStartedServices() {
        Intent started;
        // Robolectric queues startService calls without running them, so each one is built and
        // given onStartCommand here until none are left.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            assertEquals(StarMyService.class.getName(), started.getComponent().getClassName());
            Robolectric.buildService(StarMyService.class, started).create().startCommand(0, 1);
        }
    }

    /** Reminder alarms by NOTIF id, as "HH:mm text" of their trigger time and extra. */
    private TreeMap<Integer, String> reminderAlarms() {
        TreeMap<Integer, String> out = new TreeMap<>();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // Only broadcast PendingIntents count as reminders. The service's own alarm is counted
            // separately in serviceSetsAlarmsOnlyForRemindersDueToday.
            if (!shadowOf(alarm.operation).isBroadcast()) continue;
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            // Keyed by the PendingIntent's request code. The tests compare these keys with NOTIF
            // ids, so each reminder's alarm uses its row id.
            out.put(shadowOf(alarm.operation).getRequestCode(), String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
        }
        return out;
    }

    private static View row(StarNotification screen, String text) {
        RecyclerView list = screen.findViewById(R.id.List);
        // Measuring and laying out makes the RecyclerView create its rows, so children can be
        // searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        for (int i = 0; i < list.getChildCount(); i++)
            if (text.equals(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString()))
                return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    private static int idOf(String text) {
        SQLiteDatabase db = new PregnancyDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        Cursor c = db.query("NOTIF", new String[]{"id"}, "TEXT_NOTIFI=?", new String[]{text}, null, null, null);
        // -1 when no row has that text; the deletion check relies on this.
        int id = c.moveToFirst() ? c.getInt(0) : -1;
        c.close();
        return id;
    }

    /** Fills the open reminder dialog: text, a time from its time picker, repeat daily or not. */
    private static void fillAndSave(String text, int hour, int minute, boolean daily) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.text_notifi)).setText(text);
        // The time is set through the dialog's own picker, so the app's time-set callback receives
        // it.
        dialog.findViewById(R.id.time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        // The positive button of the TimePickerDialog delivers the picked time to that callback.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((CheckBox) dialog.findViewById(R.id.checkbox1)).setChecked(daily);
        // Saves the reminder; idle then runs work the save posted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** From the reminders screen to the posted notification, and the boot restart. */
    @Test
    public void remindersAreAddedSwitchedEditedDeletedAndAlarmed() {
        StarNotification screen = Robolectric.buildActivity(StarNotification.class).setup().get();
        screen.findViewById(R.id.fab1).performClick();
        // Both times come after the local 10:xx set up by tenInTheMorning, so both reminders are
        // due today.
        fillAndSave("Daily test", 12, 30, true);
        screen.findViewById(R.id.fab1).performClick();
        fillAndSave("Once test", 12, 0, false);
        runStartedServices();
        int daily = idOf("Daily test"), once = idOf("Once test");
        TreeMap<Integer, String> expected = new TreeMap<>();
        expected.put(daily, "12:30");
        expected.put(once, "12:00");
        assertEquals(expected, reminderAlarms());

        // Switching the reminder off removes its alarm once the service runs again.
        row(screen, "Once test").findViewById(R.id.sw).performClick();
        runStartedServices();
        expected.remove(once);
        assertEquals(expected, reminderAlarms());

        row(screen, "Daily test").performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.text_notifi)).setText("Daily edited");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Editing keeps the same id, so the row is updated in place rather than added again.
        assertEquals(daily, idOf("Daily edited"));

        // A long click asks for confirmation; the positive button deletes the row.
        row(screen, "Once test").performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(-1, idOf("Once test"));
        runStartedServices();

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Robolectric never fires alarms, so each reminder alarm's saved intent is broadcast by
        // hand to reach StarReciver.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms())
            if (shadowOf(alarm.operation).isBroadcast())
                app.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
        idle();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // One notification is posted, since the "Once test" alarm was removed when it was switched
        // off.
        assertEquals(1, posted.size());
        assertEquals("Daily edited", shadowOf(posted.get(0)).getContentText().toString());
        PendingIntent tap = posted.get(0).contentIntent;
        assertEquals(MainActivity.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());

        // The boot broadcast reaches StarMyRecieiver, which queues a new service start.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(StarMyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    private static int insert(SQLiteDatabase db, int hour, int daysAgo, int daily, int everyDays, String text) {
        Calendar date = Calendar.getInstance();
        // A negative daysAgo puts the reminder's date in the future, e.g. -1 is tomorrow.
        date.add(Calendar.DAY_OF_MONTH, -daysAgo);
        ContentValues cv = new ContentValues();
        cv.put("H", hour);
        cv.put("M", 0);
        cv.put("DAY", date.get(Calendar.DAY_OF_MONTH));
        cv.put("MONTH", date.get(Calendar.MONTH));
        cv.put("YEAR", date.get(Calendar.YEAR));
        cv.put("R_DAY", daily);
        // R_WEEK marks an every-C-days cycle and is set only when C is positive. FLAG 1 switches
        // the reminder on.
        cv.put("R_WEEK", everyDays > 0 ? 1 : 0);
        cv.put("C", everyDays);
        cv.put("TEXT_NOTIFI", text);
        cv.put("FLAG", 1);
        // SQLite's insert returns the new row id, which is also the alarm's request code.
        return (int) db.insert("NOTIF", null, cv);
    }

    /** Only reminders due today get an alarm: every C days counted from their date (not before it), not past, not another day. */
    @Test
    public void serviceSetsAlarmsOnlyForRemindersDueToday() {
        SQLiteDatabase db = new PregnancyDbHelper(app).getWritableDatabase();
        // Due: 14 days ago at an every-7-days cycle, and 14 is a multiple of 7. At 12:00 it is
        // still ahead of 10:xx.
        int cycleDue = insert(db, 12, 14, 0, 7, "every 7 days, day 14");
        // Not due: 3 days ago, and 3 is not a multiple of 7.
        insert(db, 12, 3, 0, 7, "every 7 days, day 3");
        insert(db, 12, -1, 0, 0, "once tomorrow");
        // Not due: the cycle's date is 3 days ahead, and no day before it counts.
        insert(db, 12, -3, 0, 7, "every 7 days, from in 3 days");
        // Not due: repeats daily, but 09:00 has already passed today.
        insert(db, 9, 0, 1, 0, "daily, already past");
        Robolectric.buildService(StarMyService.class).create().startCommand(0, 1);

        TreeMap<Integer, String> expected = new TreeMap<>();
        expected.put(cycleDue, "12:00");
        assertEquals(expected, reminderAlarms());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        int daily = 0;
        // The service also sets one repeating daily alarm that starts a service. reminderAlarms
        // skips it because it is not a broadcast.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms())
            if (shadowOf(alarm.operation).isService() && alarm.interval == AlarmManager.INTERVAL_DAY) daily++;
        assertEquals(1, daily);
    }

    /** A reminder every N days saved with the count left empty repeats every 7 days. */
    @Test
    public void emptyCycleCountSavesSevenDays() {
        StarNotification screen = Robolectric.buildActivity(StarNotification.class).setup().get();
        screen.findViewById(R.id.fab1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.checkbox2)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.count)).setText("");
        fillAndSave("Cycle test", 12, 0, false);
        Cursor c = new PregnancyDbHelper(app).getReadableDatabase().rawQuery(
                "SELECT R_WEEK, C FROM NOTIF WHERE id=" + idOf("Cycle test"), null);
        c.moveToFirst();
        // R_WEEK 1 and C 7: an empty count is saved as a 7-day cycle.
        assertEquals("1|7", c.getInt(0) + "|" + c.getInt(1));
        c.close();
    }
}
