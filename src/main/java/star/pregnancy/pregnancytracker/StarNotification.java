/*
 * Manages reminders stored in the NOTIF table. loadNotifications reads every row, ordered by H
 * then M, into notifications, which the RecyclerView adapter displays. showEditDialog copies the
 * reminder being edited into the year, month, day, hour and minute fields and the time and date
 * buttons, where the picker and save listeners built with this activity can reach them.
 * showDeleteDialog hands the row id to a delete listener. updateFlag writes the FLAG column and
 * then starts StarMyService, so that service runs after every change.
 */
package star.pregnancy.pregnancytracker;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import star.pregnancy.pregnancytracker.adapter.NotificationAdapter;
import star.pregnancy.pregnancytracker.util.AdHelper;
import star.pregnancy.pregnancytracker.util.NotificationItem;

@SuppressLint("NewApi")
public class StarNotification extends AppCompatActivity {
    /**
     * A raw List holding the NotificationItem objects built by loadNotifications; the adapter is
     * built over it.
     */
    List notifications = new ArrayList<NotificationItem>();
    NotificationAdapter adapter;
    /**
     * Hold the date and time of the reminder in the open edit dialog. They start from its
     * arguments and are where the date and time listeners can record new picks.
     */
    int year, month, day, hour, minute;
    Context context;
    SQLiteDatabase database;
    Button timeButton, dateButton;
    /**
     * Chosen in onCreate to match the device's 12- or 24-hour setting. showEditDialog relies on it
     * being set first.
     */
    String timeFormat;
    private PregnancyDbHelper dbHelper;
    /**
     * Created in field initializers, so they exist before onCreate runs and are bound to this
     * activity.
     */
    DatePickerDialog.OnDateSetListener dateListener = new NotificationDateSetListener(StarNotification.this);
    TimePickerDialog.OnTimeSetListener timeListener = new NotificationTimeSetListener(StarNotification.this);
    private Toolbar toolbar;
    private RecyclerView recyclerView;

    public void showDeleteDialog(final int id) {

        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        alert.setMessage(context.getString(R.string.do_you_want));
        alert.setTitle(context.getString(R.string.delete));
        alert.setPositiveButton("Ok", new NotificationDeleteListener(StarNotification.this, id));
        alert.setNegativeButton(context.getString(R.string.cancel), new NotificationDismissListener(StarNotification.this));
        alert.show();
    }

    /**
     * Matches the row by concatenating id into the where clause. loadNotifications reads a FLAG of
     * 1 as true and any other value as false.
     */
    public void updateFlag(int flag, int id) {

        ContentValues values = new ContentValues();
        values.put("FLAG", flag);
        database.update("NOTIF", values, "id=" + id, null);
        startService(new Intent(context, StarMyService.class));
    }

    /**
     * rd and rw are the initial repeat-daily and repeat-weekly states, interval fills the count
     * field, and id names the NOTIF row that the save listener receives.
     */
    public void showEditDialog(final int id, int h, int m, int y, int mon, int d,
                               boolean rd, boolean rw, int interval, String text) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view_dialog = inflater.inflate(R.layout.notification, null);

        final CheckBox repeatday = (CheckBox) view_dialog
                .findViewById(R.id.checkbox1);
        final CheckBox repeatweek = (CheckBox) view_dialog
                .findViewById(R.id.checkbox2);
        timeButton = (Button) view_dialog.findViewById(R.id.time);
        dateButton = (Button) view_dialog.findViewById(R.id.date);

        final EditText count = (EditText) view_dialog.findViewById(R.id.count);
        final EditText textNotify = (EditText) view_dialog
                .findViewById(R.id.text_notifi);

        year = y;
        month = mon;
        day = d;
        hour = h;
        minute = m;

        // An interval of 0 shows 7 as the default count.
        if (interval != 0)

            count.setText(interval + "");
        else
            count.setText("7");

        textNotify.setText(text);

        Calendar reminderTime = Calendar.getInstance();
        // Calendar months are zero-based, so mon must already be 0-11. Seconds keep their current
        // value because set omits them.
        reminderTime.set(y, mon, d, h, m);

        dateButton.setText(DateFormat.format("dd MMMM yyyy", reminderTime));
        timeButton.setText(DateFormat.format(timeFormat, reminderTime));

        repeatday.setChecked(rd);
        repeatweek.setChecked(rw);

        timeButton.setOnClickListener(new NotificationTimePickerListener(
                StarNotification.this));

        dateButton.setOnClickListener(new NotificationDatePickerListener(
                StarNotification.this));

        // Each repeat checkbox's listener is given the other checkbox.
        repeatday.setOnCheckedChangeListener(new NotificationDayCheckListener(StarNotification.this, repeatweek));

        repeatweek.setOnCheckedChangeListener(new NotificationWeekCheckListener(StarNotification.this, repeatday));

        // The save listener receives the checkboxes, fields and id, and reads them when the dialog
        // is confirmed rather than now.
        alert.setView(view_dialog)
                .setPositiveButton(R.string.ok,
                        new NotificationSaveListener(StarNotification.this, repeatday, repeatweek, count, textNotify, id))
                .setNegativeButton(R.string.cancel,
                        new NotificationNoopListener(StarNotification.this));

        alert.create();
        alert.show();
    }

    /**
     * Clears the list before refilling it, so repeated calls never duplicate entries.
     */
    void loadNotifications() {
        notifications.clear();
        Cursor cursor = database.query("NOTIF", null, null, null, null, null,
                "H,M");
        if (cursor.moveToFirst()) {
            do {

                boolean repeatDay;
                boolean repeatWeek;
                boolean flag;
                // Columns 6, 7 and 10 count as true only when equal to 1, so any other stored
                // value reads as false.
                int repeat = cursor.getInt(6);

                if (repeat == 1)
                    repeatDay = true;
                else
                    repeatDay = false;

                int varWeek = cursor.getInt(7);

                if (varWeek == 1)
                    repeatWeek = true;
                else
                    repeatWeek = false;

                int varFlag = cursor.getInt(10);

                if (varFlag == 1)
                    flag = true;
                else
                    flag = false;

                // DAY, YEAR and MONTH are looked up by name, but the other values come from fixed
                // positions, so the NOTIF column order must stay as this code expects.
                notifications.add(new NotificationItem(cursor.getInt(0), cursor
                        .getInt(1), cursor.getInt(2), cursor.getInt(cursor
                        .getColumnIndex("DAY")), cursor.getInt(cursor
                        .getColumnIndex("YEAR")), cursor.getInt(cursor
                        .getColumnIndex("MONTH")), cursor.getInt(8),
                        repeatDay, repeatWeek, cursor.getString(9), flag));

            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AdHelper.showInterstitial();

    }

    @Override
    protected void onDestroy() {
        dbHelper.close();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int style = ThemeStyles.styleForIndex(prefs.getInt("theme", 0));
        setTheme(style);

        setContentView(R.layout.directory);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        context = this;
        setSupportActionBar(toolbar);

        // Uses a 24-hour pattern or a 12-hour pattern with AM/PM, following the device setting.
        if (DateFormat.is24HourFormat(context))
            timeFormat = "HH:mm";
        else
            timeFormat = "hh:mm a";

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(false);

        dbHelper = new PregnancyDbHelper(context);
        database = dbHelper.getWritableDatabase();
        // The list is filled before the adapter is created, so the first display already shows the
        // stored reminders.
        loadNotifications();
        recyclerView = (RecyclerView) findViewById(R.id.List);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NotificationAdapter(context, notifications);
        recyclerView.setAdapter(adapter);

        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(false);

        getSupportActionBar().setTitle(getString(R.string.notification));

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab1);
        fab.setOnClickListener(new NotificationDefaultListener(StarNotification.this));

        recyclerView.addItemDecoration(new DividerItemDecoration(context));

        AdHelper.loadInterstitial(this);
    }

}
