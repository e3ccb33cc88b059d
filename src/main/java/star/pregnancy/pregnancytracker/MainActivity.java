/*
 * The main screen. Six cards are shown in the order and visibility stored in SETTINGS_MENU
 * (ids 1 to 6: pregnancy, daily note, weight, Kegel, kick counter, contractions), and the drawer
 * (navView) opens the screens that nothing else opens. The cards' buttons are served by the
 * listener classes of this package, which read and write the fields below. The pregnancy week
 * is the gestational age the wizard saved for its save day (PREF WEEK, DAY as of YT, MT, DT) plus
 * the days since. A fresh install, with no PREF row yet, goes to the setup wizard first.
 */
package star.pregnancy.pregnancytracker;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import star.pregnancy.pregnancytracker.adapter.CalendarAdapter;
import star.pregnancy.pregnancytracker.adapter.ContraHistoryAdapter;
import star.pregnancy.pregnancytracker.adapter.SymptomAdapter;
import star.pregnancy.pregnancytracker.adapter.WeekColorAdapter;
import star.pregnancy.pregnancytracker.recovery.StarChooseFile;
import star.pregnancy.pregnancytracker.util.CalendarDay;
import star.pregnancy.pregnancytracker.util.TitledEntry;

public class MainActivity extends AppCompatActivity {

    Context context;
    SharedPreferences prefs;
    SQLiteDatabase database;
    /** The drawer; its header holds the user's name (R.id.name). */
    View navView;

    // Kegel card. kegelSession is the running 1000 ms timer, null when idle or paused; the
    // kegelPaused fields keep its count, limit and offset over a pause.
    View kegelView;
    KegelSession kegelSession;
    int kegelPausedCount;
    int kegelPausedLimit;
    int kegelPausedOffset;
    /** Session length in seconds, reps × (squeeze + relax). */
    int kegelTotal;
    /** Seconds left in the session; it starts equal to kegelTotal. */
    int kegelTarget;
    int squeezeCount;
    int relaxCount;
    int repsCount;

    // Kick counter card. The running session is kept in the preferences "start_timer" (0 = none)
    // and "kicks", which the widget shares.
    View kicksView;
    Chronometer kicksTimer;
    long kicksTimerStart;
    boolean kicksStopped = true;
    int kickCount;
    /** Today's saved kicks plus the running count, as countTodayKicks last found it. */
    int todayKicks;
    MainListAdapter kicksAdapter;

    // Contraction card. Open CONTRA rows have END=0.
    View contraView;
    Chronometer contraTimer;
    Chronometer lastContraTimer;
    boolean contraStopped = true;
    ArrayList contraItems = new ArrayList();
    ContraHistoryAdapter contraHistoryAdapter;

    // Pregnancy and weight cards, mirrors of the PREF row.
    View pregnancyView;
    View weightView;
    int babyBorn;
    DatePickerDialog.OnDateSetListener dateListener = new BirthDateListener(this);
    /** 1 when weights are shown in pounds (PREF MVES). */
    int usePounds;
    /** Weight before pregnancy in kg (PREF VES). */
    float pregnancyWeight;
    /** Completed weeks of pregnancy: gestational age in days / 7. */
    public int currentWeek;
    /** StarPregnancy's zero-based page of the current week. */
    int weekNumber;
    /** PREF VID, the wizard's calculation mode. */
    int profileId;
    String userName;
    /** The current week's WEIGHT_DATA row, 0 when it has none yet. */
    int lastWeightId;
    /** The latest weight in display units (the pre-pregnancy weight until one is entered). */
    float currentWeight;
    /** The day the gestational age was 0, from which the calendar numbers its weeks. */
    public long conceptionMillis;
    public Calendar conceptionDate = Calendar.getInstance();

    // Daily tracker card and calendar dialog; CAL_DATA months are 0-based like Calendar.MONTH.
    View noteView;
    View calendarView;
    Calendar displayedCalendar = Calendar.getInstance();
    Calendar pendingDate;
    int todayRecordId;
    int currentYear;
    int month;
    int dayOfMonth;
    String noteText = "";
    String pillText = "";
    String symptomText = "";
    /** Today's SYMP_VAL, the grades that go with symptomText. */
    String symptomNote = "";
    /** Today's EVENT, the ids of the visits. */
    String eventNote = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        setTheme(ThemeStyles.styleForIndex(prefs.getInt("theme", 0)));
        database = new PregnancyDbHelper(this).getWritableDatabase();
        // Only the wizard inserts the PREF row, and every PREF update here needs it.
        Cursor cursor = database.query("PREF", null, null, null, null, null, null);
        boolean hasPref = cursor.moveToFirst();
        cursor.close();
        if (!hasPref) {
            startActivity(new Intent(this, StarWizard.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.main_drawer);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.main_open, R.string.main_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navView = findViewById(R.id.main_nav);
        navView.findViewById(R.id.name).setOnClickListener(new NameInputClick(this));
        navView.findViewById(R.id.main_week_start).setOnClickListener(new WeekSettingDialogClick(this));
        navView.findViewById(R.id.main_cards_setting).setOnClickListener(new DraggableLaunchListener(this));
        navView.findViewById(R.id.main_backup).setOnClickListener(new MainNextUpdateClickListener(this));
        // The lists entry opens a context menu of the three StarMyDirectory lists.
        View lists = navView.findViewById(R.id.main_lists);
        registerForContextMenu(lists);
        lists.setOnClickListener(new ShowContextMenuClick(this));

        LayoutInflater inflater = getLayoutInflater();
        LinearLayout cards = (LinearLayout) findViewById(R.id.main_cards);
        pregnancyView = inflater.inflate(R.layout.main_pregnancy, cards, false);
        noteView = inflater.inflate(R.layout.main_note, cards, false);
        weightView = inflater.inflate(R.layout.main_weight, cards, false);
        kegelView = inflater.inflate(R.layout.main_kegel, cards, false);
        kicksView = inflater.inflate(R.layout.main_kicks, cards, false);
        contraView = inflater.inflate(R.layout.main_contra, cards, false);
        View[] cardViews = {pregnancyView, noteView, weightView, kegelView, kicksView, contraView};
        // SETTINGS_MENU id i names cardViews[i - 1]; MENU_NPP orders the cards and MENU_VISIBLE 0
        // hides one.
        cursor = database.query("SETTINGS_MENU", null, "id>0", null, null, null, "MENU_NPP");
        while (cursor.moveToNext()) {
            View card = cardViews[cursor.getInt(0) - 1];
            card.setVisibility(cursor.getInt(1) == 1 ? View.VISIBLE : View.GONE);
            cards.addView(card);
        }
        cursor.close();

        pregnancyView.findViewById(R.id.main_week_by_week).setOnClickListener(new OpenPregnancyClick(this));
        pregnancyView.findViewById(R.id.main_more).setOnClickListener(new ViewActionClick(this));
        ((GridView) pregnancyView.findViewById(R.id.main_weeks)).setAdapter(new WeekColorAdapter(this));

        noteView.findViewById(R.id.main_note).setOnClickListener(new OpenTrackerAltClick(this));
        noteView.findViewById(R.id.main_pills).setOnClickListener(new OpenTrackerClick(this));
        noteView.findViewById(R.id.main_symptoms).setOnClickListener(new MainLoadClickListener(this));
        noteView.findViewById(R.id.main_visit).setOnClickListener(new VisitClickListener(this));
        noteView.findViewById(R.id.main_calendar).setOnClickListener(new MainButtonClick(this));
        noteView.findViewById(R.id.main_report).setOnClickListener(new OpenReportClick(this));

        weightView.findViewById(R.id.main_weight_enter).setOnClickListener(new OpenPickerClick(this));
        weightView.findViewById(R.id.main_weight_list).setOnClickListener(new OpenWeightListClick(this));
        weightView.findViewById(R.id.main_weight_chart).setOnClickListener(new OpenWeightChartClick(this));
        weightView.findViewById(R.id.main_weight_settings).setOnClickListener(new WeightSettingsClick(this));

        // The start button and the pause button share one listener: a tap while a session runs
        // pauses it, and the next tap resumes it.
        kegelView.findViewById(R.id.start).setOnClickListener(new MainKegelStartClickListener(this));
        kegelView.findViewById(R.id.main_pause).setOnClickListener(new MainKegelStartClickListener(this));
        kegelView.findViewById(R.id.main_stop).setOnClickListener(new MainKegelStopClickListener(this));
        kegelView.findViewById(R.id.sound).setOnClickListener(new MainSoundToggleListener(this));
        kegelView.findViewById(R.id.vibra).setOnClickListener(new VibraToggleClickListener(this));
        kegelView.findViewById(R.id.main_kegel_settings).setOnClickListener(new KegelSettingsClickListener(this));
        // Without saved settings a session is 10 repetitions of 5 s squeeze and 5 s relax.
        repsCount = prefs.getInt("reps", 10);
        squeezeCount = prefs.getInt("sq", 5);
        relaxCount = prefs.getInt("rel", 5);
        kegelTotal = repsCount * (squeezeCount + relaxCount);
        kegelTarget = kegelTotal;
        updateKegelButtons();

        kicksTimer = (Chronometer) kicksView.findViewById(R.id.main_kicks_timer);
        kicksView.findViewById(R.id.start).setOnClickListener(new MainKickTimerToggleListener(this));
        kicksView.findViewById(R.id.main_kick).setOnClickListener(new MainKickCountClickListener(this));
        kicksView.findViewById(R.id.main_kick_history).setOnClickListener(new MainKicksOpenClickListener(this));
        // Ten rows labelled 10 at the top down to 1 at the bottom.
        String[] rows = new String[10];
        for (int i = 0; i < 10; i++) {
            rows[i] = "" + (10 - i);
        }
        kicksAdapter = new MainListAdapter(this, this, R.layout.main_text_row, rows);
        ((ListView) kicksView.findViewById(R.id.main_kick_rows)).setAdapter(kicksAdapter);

        contraTimer = (Chronometer) contraView.findViewById(R.id.main_contra_timer);
        lastContraTimer = (Chronometer) contraView.findViewById(R.id.main_last_contra_timer);
        contraView.findViewById(R.id.start).setOnClickListener(new ContractionToggleListener(this));
        contraView.findViewById(R.id.main_contra_reset).setOnClickListener(new ContractionResetClickListener(this));
        ListView contraList = (ListView) contraView.findViewById(R.id.main_contra_list);
        contraHistoryAdapter = new ContraHistoryAdapter(this, contraItems);
        contraList.setAdapter(contraHistoryAdapter);
        contraList.setOnTouchListener(new ListTouchListener(this));
        loadContractions();
        // A contraction that was running when the activity went away goes on counting from its
        // stored start; "last_contra" is the start of the latest one.
        contraStopped = prefs.getBoolean("flag_contra", true);
        long now = System.currentTimeMillis();
        if (prefs.getLong("last_contra", 0) != 0) {
            lastContraTimer.setBase(SystemClock.elapsedRealtime() - (now - prefs.getLong("last_contra", 0)));
            lastContraTimer.start();
        }
        if (!contraStopped) {
            contraTimer.setBase(SystemClock.elapsedRealtime() - (now - prefs.getLong("start_contra", now)));
            contraTimer.start();
            showContractionRunning();
        }
    }

    /**
     * Rereads everything other screens and the widget may have changed: the PREF row, weights,
     * today's tracker row and the running kick session.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A fresh install finished in onCreate and has no cards.
        if (isFinishing()) {
            return;
        }
        refreshPregnancyInfo();
        loadWeightData();
        loadToday();
        kicksTimerStart = prefs.getLong("start_timer", 0);
        kicksStopped = kicksTimerStart == 0;
        kickCount = prefs.getInt("kicks", 0);
        // The chronometer counts from the stored wall-clock start, as the widget's does.
        kicksTimer.setBase(SystemClock.elapsedRealtime() - (kicksStopped ? 0 : System.currentTimeMillis() - kicksTimerStart));
        if (kicksStopped) {
            kicksTimer.stop();
        } else {
            kicksTimer.start();
        }
        AppCompatButton start = (AppCompatButton) kicksView.findViewById(R.id.start);
        start.setText(getString(kicksStopped ? R.string.start : R.string.stop));
        start.setCompoundDrawablesWithIntrinsicBounds(kicksStopped ? R.drawable.ic_action_play : R.drawable.ic_action_stop, 0, 0, 0);
        ((TextView) kicksView.findViewById(R.id.count)).setText(countTodayKicks() + "");
    }

    @Override
    protected void onDestroy() {
        // The session's Timer would otherwise go on posting ticks to this screen.
        if (kegelSession != null) {
            kegelSession.stop();
            kegelSession = null;
        }
        super.onDestroy();
    }

    /** Drawer entries and the cards' help icons (android:onClick in the layouts). */
    public void openScreen(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.main_exercises:
                intent = new Intent(this, StarExercises.class);
                break;
            case R.id.main_checklist:
                intent = new Intent(this, StarListPreg.class);
                break;
            case R.id.main_names:
                intent = new Intent(this, StarNames.class);
                break;
            case R.id.main_reminders:
                intent = new Intent(this, StarNotification.class);
                break;
            case R.id.main_photos:
                intent = new Intent(this, StarPhoto.class);
                break;
            case R.id.main_restore:
                intent = new Intent(this, StarChooseFile.class);
                break;
            case R.id.main_privacy:
                intent = new Intent(this, PrivacyPolicyActivity.class);
                break;
            // StarHelp keys: 1 movements, 2 Kegel, 3 contractions.
            case R.id.main_help_kicks:
                intent = new Intent(this, StarHelp.class).putExtra("key", 1);
                break;
            case R.id.main_help_kegel:
                intent = new Intent(this, StarHelp.class).putExtra("key", 2);
                break;
            case R.id.main_help_contra:
                intent = new Intent(this, StarHelp.class).putExtra("key", 3);
                break;
        }
        ((DrawerLayout) findViewById(R.id.main_drawer)).closeDrawers();
        startActivity(intent);
    }

    /** The theme entry of the drawer; ThemeDialogListener saves the checked row and restarts. */
    public void showThemeDialog(View view) {
        CharSequence[] themes = {getString(R.string.main_theme_0), getString(R.string.main_theme_1),
                getString(R.string.main_theme_2), getString(R.string.main_theme_3)};
        new AlertDialog.Builder(this)
                .setTitle(R.string.main_theme)
                .setSingleChoiceItems(themes, prefs.getInt("theme", 0), null)
                .setPositiveButton(R.string.ok, new ThemeDialogListener(this))
                .setNegativeButton(R.string.cancel, new DismissDialogClick(this))
                .show();
    }

    /** Item ids are the StarMyDirectory keys: 1 pills, 2 symptoms, 3 visits. */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.pill);
        menu.add(Menu.NONE, 2, Menu.NONE, R.string.symp);
        menu.add(Menu.NONE, 3, Menu.NONE, R.string.visit);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        startActivity(new Intent(this, StarMyDirectory.class).putExtra("key", item.getItemId()));
        return true;
    }

    /** Rereads the PREF row and redraws the pregnancy card, the week grid and the drawer name. */
    void refreshPregnancyInfo() {
        Cursor cursor = database.query("PREF", null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            userName = cursor.getString(cursor.getColumnIndex("NAME"));
            babyBorn = column(cursor, "BABYBIRTH");
            usePounds = column(cursor, "MVES") == 1 ? 1 : 0;
            profileId = column(cursor, "VID");
            pregnancyWeight = cursor.getFloat(cursor.getColumnIndex("VES"));
            // Gestational age today: the days since the wizard's save day plus the WEEK and DAY
            // it saved for that day. WEEK 10, DAY 3 and 11 days since give 84, week 12, day 0.
            int age = -daysFromToday(dateOf(column(cursor, "YT"), column(cursor, "MT"), column(cursor, "DT")))
                    + column(cursor, "WEEK") * 7 + column(cursor, "DAY");
            currentWeek = age / 7;
            // StarPregnancy's page i shows week i + 1, so week 12 opens page 11.
            weekNumber = Math.max(currentWeek - 1, 0);
            conceptionDate = Calendar.getInstance();
            conceptionDate.add(Calendar.DATE, -age);
            conceptionMillis = conceptionDate.getTimeInMillis();
            ((TextView) pregnancyView.findViewById(R.id.main_week)).setText(getString(R.string.main_week, currentWeek, age % 7));
            String daysLeft;
            if (babyBorn == 1) {
                Calendar birth = dateOf(column(cursor, "YB"), column(cursor, "MB"), column(cursor, "DAYB"));
                daysLeft = getString(R.string.main_born_on, DateFormat.getLongDateFormat(this).format(birth.getTime()));
            } else {
                Calendar due = dateOf(column(cursor, "YD"), column(cursor, "MD"), column(cursor, "DD"));
                daysLeft = getString(R.string.main_days_left, Math.max(daysFromToday(due), 0)) + "\n"
                        + getString(R.string.main_due, DateFormat.getLongDateFormat(this).format(due.getTime()));
            }
            ((TextView) pregnancyView.findViewById(R.id.main_days_left)).setText(daysLeft);
            ((TextView) navView.findViewById(R.id.name)).setText(userName);
        }
        cursor.close();
        ((BaseAdapter) ((GridView) pregnancyView.findViewById(R.id.main_weeks)).getAdapter()).notifyDataSetChanged();
    }

    private static int column(Cursor cursor, String name) {
        return cursor.getInt(cursor.getColumnIndex(name));
    }

    /** The date at the current time of day; the month is 0-based. */
    private static Calendar dateOf(int year, int month, int day) {
        Calendar date = Calendar.getInstance();
        date.set(year, month, day);
        return date;
    }

    /** Whole days from now to date, negative for a past date; rounding absorbs DST shifts. */
    private static int daysFromToday(Calendar date) {
        return (int) Math.round((date.getTimeInMillis() - System.currentTimeMillis()) / (double) DateUtils.DAY_IN_MILLIS);
    }

    /**
     * Reads the weights up to the current week (kg in WEIGHT_DATA and PREF VES) and redraws the
     * weight card in the chosen unit. Relies on refreshPregnancyInfo having run first.
     */
    void loadWeightData() {
        lastWeightId = 0;
        float latest = 0;
        Cursor cursor = database.query("WEIGHT_DATA", null, "W>0 AND WEEK<=?", new String[]{"" + currentWeek}, null, null, "WEEK");
        while (cursor.moveToNext()) {
            latest = cursor.getFloat(2);
            // Only the current week's row is updated by the weight dialog; any other week's
            // weight is added as a new row for this week.
            if (cursor.getInt(1) == currentWeek) {
                lastWeightId = cursor.getInt(0);
            }
        }
        cursor.close();
        float before = pregnancyWeight;
        if (latest == 0) {
            latest = before;
        }
        if (usePounds == 1) {
            latest = UnitConverter.kgToPounds(latest);
            before = UnitConverter.kgToPounds(before);
        }
        currentWeight = latest;
        String unit = getString(usePounds == 1 ? R.string.lb : R.string.kg);
        String text = latest > 0 ? getString(R.string.main_weight_now, latest, unit) : "";
        // The gain needs the weight before pregnancy, which the wizard does not ask for.
        if (before > 0) {
            text += "\n" + getString(R.string.main_weight_before, before, unit) + "\n" + getString(R.string.main_gain, latest - before, unit);
        }
        ((TextView) weightView.findViewById(R.id.main_weight_text)).setText(text.trim());
    }

    /** Reads today's CAL_DATA row into the fields the tracker listeners pass on, and redraws the card. */
    private void loadToday() {
        Calendar today = Calendar.getInstance();
        currentYear = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH);
        dayOfMonth = today.get(Calendar.DAY_OF_MONTH);
        todayRecordId = 0;
        noteText = pillText = symptomText = eventNote = symptomNote = "";
        Cursor cursor = database.query("CAL_DATA", null, "Y=? AND M=? AND D=?", new String[]{"" + currentYear, "" + month, "" + dayOfMonth}, null, null, null);
        if (cursor.moveToFirst()) {
            todayRecordId = cursor.getInt(0);
            noteText = text(cursor, 4);
            pillText = text(cursor, 5);
            symptomText = text(cursor, 6);
            eventNote = text(cursor, 7);
            symptomNote = text(cursor, 8);
        }
        cursor.close();
        StringBuilder summary = new StringBuilder(noteText);
        String[] names = {namesOf("SPRPILL", pillText), namesOf("SPRSYMP", symptomText), namesOf("SPREVENT", eventNote)};
        int[] titles = {R.string.pill, R.string.symp, R.string.visit};
        for (int i = 0; i < 3; i++) {
            if (names[i].length() > 0) {
                summary.append(summary.length() > 0 ? "\n" : "").append(getString(titles[i])).append(": ").append(names[i]);
            }
        }
        ((TextView) noteView.findViewById(R.id.main_today)).setText(summary);
    }

    private static String text(Cursor cursor, int index) {
        return cursor.isNull(index) ? "" : cursor.getString(index);
    }

    /** Reads a name table (SPRPILL, SPRSYMP, SPREVENT) into parallel lists of ids and names. */
    private void readDirectory(String table, List<String> ids, List<String> names) {
        Cursor cursor = database.query(table, null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            ids.add(cursor.getString(0));
            names.add(cursor.getString(1));
        }
        cursor.close();
    }

    /** The names of the ", "-joined ids, joined the same way. */
    private String namesOf(String table, String ids) {
        List<String> allIds = new ArrayList<String>();
        List<String> names = new ArrayList<String>();
        readDirectory(table, allIds, names);
        StringBuilder text = new StringBuilder();
        for (String id : ids.split(", ")) {
            if (allIds.contains(id)) {
                text.append(text.length() > 0 ? ", " : "").append(names.get(allIds.indexOf(id)));
            }
        }
        return text.toString();
    }

    /**
     * Writes one day's CAL_DATA values: recordId 0 inserts a row for the date, any other id
     * updates that row. Source 0 is today's card and 1 the calendar, which is redrawn.
     */
    private void saveDay(ContentValues values, int recordId, int year, int monthOfYear, int day, int source) {
        if (recordId == 0) {
            // A new row gets "" in the other text columns, so no reader meets a NULL.
            for (String name : new String[]{"NOTE", "PILL", "SYMP", "EVENT", "SYMP_VAL"}) {
                if (!values.containsKey(name)) {
                    values.put(name, "");
                }
            }
            values.put("Y", year);
            values.put("M", monthOfYear);
            values.put("D", day);
            database.insert("CAL_DATA", null, values);
        } else {
            database.update("CAL_DATA", values, "ID=?", new String[]{"" + recordId});
        }
        loadToday();
        if (source == 1) {
            // The calendar shows the edited day's month with that day highlighted.
            displayedCalendar = (Calendar) pendingDate.clone();
            refreshCalendar();
        }
    }

    void showNoteDialog(String note, final int recordId, final int year, final int monthOfYear, final int day, final int source) {
        View root = getLayoutInflater().inflate(R.layout.note, null);
        final EditText input = (EditText) root.findViewById(R.id.note);
        input.setHint(R.string.note);
        input.setText(note);
        new AlertDialog.Builder(this)
                .setTitle(R.string.note)
                .setView(root)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ContentValues values = new ContentValues();
                        values.put("NOTE", input.getText().toString());
                        saveDay(values, recordId, year, monthOfYear, day, source);
                    }
                })
                .setNegativeButton(R.string.cancel, new BlankDialogClick(this))
                .show();
    }

    /**
     * Mode 1 picks pills (SPRPILL into PILL) and mode 3 visits (SPREVENT into EVENT); ids are the
     * ", "-joined ids already chosen for the day.
     */
    void showPillDialog(final int recordId, final int year, final int monthOfYear, final int day, int mode, String ids, final int source) {
        final String columnName = mode == 1 ? "PILL" : "EVENT";
        final List<String> itemIds = new ArrayList<String>();
        List<String> names = new ArrayList<String>();
        readDirectory(mode == 1 ? "SPRPILL" : "SPREVENT", itemIds, names);
        // A day from the old calendar's import may hold NULL in the columns it did not write.
        List<String> chosen = Arrays.asList((ids == null ? "" : ids).split(", "));
        final boolean[] checked = new boolean[itemIds.size()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = chosen.contains(itemIds.get(i));
        }
        new AlertDialog.Builder(this)
                .setTitle(mode == 1 ? R.string.pill : R.string.visit)
                .setMultiChoiceItems(names.toArray(new String[0]), checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuilder text = new StringBuilder();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                text.append(text.length() > 0 ? ", " : "").append(itemIds.get(i));
                            }
                        }
                        ContentValues values = new ContentValues();
                        values.put(columnName, text.toString());
                        saveDay(values, recordId, year, monthOfYear, day, source);
                    }
                })
                .setNegativeButton(R.string.cancel, new BlankDialogClickTwo(this))
                .show();
    }

    /**
     * Rates every SPRSYMP symptom 0 to 3; the rated ones are saved as SYMP ids with their grades in
     * SYMP_VAL, both ", "-joined in the same order.
     */
    void showSymptomDialog(final int recordId, final int year, final int monthOfYear, final int day, int mode, String ids, String grades, final int source) {
        final List<String> itemIds = new ArrayList<String>();
        List<String> names = new ArrayList<String>();
        readDirectory("SPRSYMP", itemIds, names);
        List<String> ratedIds = Arrays.asList((ids == null ? "" : ids).split(", "));
        String[] ratedGrades = (grades == null ? "" : grades).split(", ");
        final List<Integer> ratings = new ArrayList<Integer>();
        for (String id : itemIds) {
            ratings.add(ratedIds.contains(id) ? Integer.parseInt(ratedGrades[ratedIds.indexOf(id)]) : 0);
        }
        ListView list = new ListView(this);
        list.setAdapter(new SymptomAdapter(this, itemIds, names, ratings));
        new AlertDialog.Builder(this)
                .setTitle(R.string.symp)
                .setView(list)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuilder symptoms = new StringBuilder();
                        StringBuilder values = new StringBuilder();
                        for (int i = 0; i < itemIds.size(); i++) {
                            if (ratings.get(i) > 0) {
                                symptoms.append(symptoms.length() > 0 ? ", " : "").append(itemIds.get(i));
                                values.append(values.length() > 0 ? ", " : "").append(ratings.get(i));
                            }
                        }
                        ContentValues row = new ContentValues();
                        row.put("SYMP", symptoms.toString());
                        row.put("SYMP_VAL", values.toString());
                        saveDay(row, recordId, year, monthOfYear, day, source);
                    }
                })
                .setNeutralButton(R.string.main_edit_list, new OpenDirectoryDialogClick(this))
                .setNegativeButton(R.string.cancel, new BlankDialogClickThree(this))
                .show();
    }

    /**
     * The weight pickers of StarListWeight: 30 to 120 kg or 70 to 300 lb, and tenths. The three
     * ints between recordId and value are not used.
     */
    void showWeightDialog(int recordId, int unusedA, int unusedB, int unusedC, float value) {
        View root = getLayoutInflater().inflate(R.layout.weight, null);
        NumberPicker whole = (NumberPicker) root.findViewById(R.id.numberPicker);
        NumberPicker tenths = (NumberPicker) root.findViewById(R.id.numberPicker2);
        ((TextView) root.findViewById(R.id.kg)).setText(getString(usePounds == 1 ? R.string.lb : R.string.kg));
        whole.setMinValue(usePounds == 1 ? 70 : 30);
        whole.setMaxValue(usePounds == 1 ? 300 : 120);
        whole.setValue(value > 0 ? (int) value : (usePounds == 1 ? 120 : 50));
        tenths.setMinValue(0);
        tenths.setMaxValue(9);
        tenths.setValue(Math.round((value - (int) value) * 10));
        new AlertDialog.Builder(this)
                .setTitle(R.string.weight)
                .setView(root)
                .setPositiveButton(R.string.ok, new WeightSaveDialogClick(this, whole, tenths, recordId))
                .setNegativeButton(R.string.cancel, new DismissDialogClick(this))
                .setNeutralButton(R.string.delete, new WeightDeleteDialogClick(this, recordId))
                .show();
    }

    /** Units, weight before pregnancy and height, opened in the saved unit with the saved values. */
    void showPrePregnancyDialog() {
        View root = getLayoutInflater().inflate(R.layout.main_prepregnancy, null);
        EditText weight = (EditText) root.findViewById(R.id.main_weight_input);
        EditText height = (EditText) root.findViewById(R.id.main_height_input);
        EditText feet = (EditText) root.findViewById(R.id.main_feet);
        EditText inches = (EditText) root.findViewById(R.id.main_inches);
        RadioButton kg = (RadioButton) root.findViewById(R.id.main_kg);
        RadioButton lb = (RadioButton) root.findViewById(R.id.main_lb);
        float heightCm = 0;
        Cursor cursor = database.query("PREF", new String[]{"HEIGHT"}, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            heightCm = cursor.getFloat(0);
        }
        cursor.close();
        if (usePounds == 1) {
            lb.setChecked(true);
            ((TextView) root.findViewById(R.id.we)).setText(getString(R.string.lb));
            root.findViewById(R.id.metr).setVisibility(View.GONE);
            weight.setText("" + UnitConverter.kgToPounds(pregnancyWeight));
            feet.setText("" + UnitConverter.cmToFeet(heightCm));
            inches.setText("" + UnitConverter.cmToInchesPart(heightCm));
        } else {
            kg.setChecked(true);
            root.findViewById(R.id.imp).setVisibility(View.GONE);
            weight.setText("" + pregnancyWeight);
            height.setText("" + (int) heightCm);
        }
        lb.setOnClickListener(new ImperialUnitsClick(this, root, weight, feet, inches));
        kg.setOnClickListener(new MetricUnitsClick(this, root, weight, height));
        new AlertDialog.Builder(this)
                .setTitle(R.string.main_before_pregnancy)
                .setView(root)
                .setPositiveButton(R.string.ok, new SettingsSaveDialogClick(this, lb, weight, height, feet, inches))
                .setNegativeButton(R.string.cancel, new BlankDialogClick(this))
                .show();
    }

    void showKegelCustomDialog() {
        View root = getLayoutInflater().inflate(R.layout.main_kegel_settings, null);
        EditText reps = (EditText) root.findViewById(R.id.main_reps);
        EditText squeeze = (EditText) root.findViewById(R.id.main_squeeze);
        EditText relax = (EditText) root.findViewById(R.id.main_relax);
        reps.setText("" + repsCount);
        squeeze.setText("" + squeezeCount);
        relax.setText("" + relaxCount);
        new AlertDialog.Builder(this)
                .setTitle(R.string.kegel)
                .setView(root)
                .setPositiveButton(R.string.ok, new KegelSettingsSaveClick(this, reps, squeeze, relax))
                .setNegativeButton(R.string.cancel, new DismissOnlyDialogClick(this))
                .show();
    }

    /**
     * The month grid with note, pill, symptom and visit markers, opened on the current month. A
     * tapped day opens the calendar_menu popup (CalendarDayClickListener).
     */
    void showCalendarDialog() {
        calendarView = getLayoutInflater().inflate(R.layout.main_calendar, null);
        displayedCalendar = Calendar.getInstance();
        // Weekday names in the grid's order: from Monday when "Week" holds the monday string.
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        int first = prefs.getString("Week", "").equals(getString(R.string.monday)) ? 1 : 0;
        String[] header = new String[7];
        for (int i = 0; i < 7; i++) {
            header[i] = weekdays[(i + first) % 7 + 1];
        }
        ((GridView) calendarView.findViewById(R.id.main_weekdays)).setAdapter(new ArrayAdapter<String>(this, R.layout.main_text_row, header));
        GridView grid = (GridView) calendarView.findViewById(R.id.main_grid);
        grid.setOnItemClickListener(new CalendarDayClickListener(this));
        grid.setOnItemLongClickListener(new CalendarDayLongClickListener(this));
        refreshCalendar();
        new AlertDialog.Builder(this)
                .setView(calendarView)
                .setPositiveButton(R.string.ok, new DismissDialogClick(this))
                .show();
    }

    /** The calendar's previous and next buttons (android:onClick). */
    public void changeMonth(View view) {
        displayedCalendar.add(Calendar.MONTH, view.getId() == R.id.main_next ? 1 : -1);
        refreshCalendar();
    }

    /** Builds a new CalendarAdapter for displayedCalendar's month; it reads "Week" when built. */
    private void refreshCalendar() {
        List<CalendarDay> notes = new ArrayList<CalendarDay>();
        List<CalendarDay> pills = new ArrayList<CalendarDay>();
        List<CalendarDay> symptoms = new ArrayList<CalendarDay>();
        List<CalendarDay> visits = new ArrayList<CalendarDay>();
        Cursor cursor = database.query("CAL_DATA", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            CalendarDay day = CalendarDay.of(cursor.getInt(1), cursor.getInt(2), cursor.getInt(3));
            if (text(cursor, 4).length() > 0) {
                notes.add(day);
            }
            if (text(cursor, 5).length() > 0) {
                pills.add(day);
            }
            if (text(cursor, 6).length() > 0) {
                symptoms.add(day);
            }
            if (text(cursor, 7).length() > 0) {
                visits.add(day);
            }
        }
        cursor.close();
        // The adapter counts the weeks from conceptionDate and sets the month it is given to day 1,
        // so it gets the start date and a copy of the month.
        conceptionDate.setTimeInMillis(conceptionMillis);
        ((GridView) calendarView.findViewById(R.id.main_grid)).setAdapter(
                new CalendarAdapter(this, (Calendar) displayedCalendar.clone(), notes, pills, symptoms, visits));
        ((TextView) calendarView.findViewById(R.id.main_month)).setText(DateFormat.format("MMMM yyyy", displayedCalendar));
    }

    /** Asks before ContractionResetDialogClick clears the contraction history. */
    void confirmDelete() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.delete)
                .setMessage(R.string.do_you_want)
                .setPositiveButton(R.string.ok, new ContractionResetDialogClick(this))
                .setNegativeButton(R.string.cancel, new DismissOnlyDialogClick(this))
                .show();
    }

    /**
     * Refills contraItems in place (the adapter shares the list), newest first: number, start
     * time, duration (empty while running) and the interval since the previous start.
     */
    void loadContractions() {
        contraItems.clear();
        java.text.DateFormat timeFormat = DateFormat.getTimeFormat(this);
        long previous = 0;
        Cursor cursor = database.query("CONTRA", null, null, null, null, null, "START");
        while (cursor.moveToNext()) {
            long start = cursor.getLong(1);
            long end = cursor.getLong(2);
            contraItems.add(0, new TitledEntry(cursor.getPosition() + 1, timeFormat.format(new Date(start)),
                    end > 0 ? DateUtils.formatElapsedTime((end - start) / DateUtils.SECOND_IN_MILLIS) : "",
                    previous > 0 ? DateUtils.formatElapsedTime((start - previous) / DateUtils.SECOND_IN_MILLIS) : ""));
            previous = start;
        }
        cursor.close();
    }

    /** Starts a contraction: an open CONTRA row (END=0) and both chronometers from now. */
    void startContraction() {
        long now = System.currentTimeMillis();
        contraStopped = false;
        prefs.edit().putBoolean("flag_contra", false).commit();
        prefs.edit().putLong("start_contra", now).commit();
        prefs.edit().putLong("last_contra", now).commit();
        ContentValues values = new ContentValues();
        values.put("START", now);
        values.put("END", 0);
        database.insert("CONTRA", null, values);
        contraTimer.setBase(SystemClock.elapsedRealtime());
        contraTimer.start();
        lastContraTimer.setBase(SystemClock.elapsedRealtime());
        lastContraTimer.start();
        showContractionRunning();
        loadContractions();
        contraHistoryAdapter.notifyDataSetChanged();
    }

    /** The contraction button as a stop button in the theme colour. */
    private void showContractionRunning() {
        AppCompatButton start = (AppCompatButton) contraView.findViewById(R.id.start);
        start.setText(getString(R.string.stop));
        start.setSupportBackgroundTintList(ColorStateList.valueOf(themeColor()));
    }

    /**
     * Today's kicks: the KICKS rows saved today plus the running session's count. The result is
     * kept in todayKicks for the kick rows, which are redrawn.
     */
    int countTodayKicks() {
        Calendar day = Calendar.getInstance();
        day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        long start = day.getTimeInMillis();
        day.add(Calendar.DATE, 1);
        Cursor cursor = database.query("KICKS", new String[]{"SUM(KICK)"}, "DAT>=? AND DAT<?", new String[]{"" + start, "" + day.getTimeInMillis()}, null, null, null);
        cursor.moveToFirst();
        todayKicks = cursor.getInt(0) + kickCount;
        cursor.close();
        kicksAdapter.notifyDataSetChanged();
        return todayKicks;
    }

    /** Redraws the Kegel card's idle state: sound and vibration icons, time left, last completed. */
    void updateKegelButtons() {
        boolean sound = prefs.getBoolean("sound", true);
        boolean vibra = prefs.getBoolean("vibra", true);
        int grey = ContextCompat.getColor(this, R.color.grey);
        ((ImageView) kegelView.findViewById(R.id.sound)).setImageResource(sound ? R.drawable.ic_action_sound : R.drawable.ic_action_no_sound);
        ((ImageView) kegelView.findViewById(R.id.sound)).setColorFilter(sound ? themeColor() : grey);
        ((ImageView) kegelView.findViewById(R.id.vibra)).setImageResource(vibra ? R.drawable.ic_action_vibra : R.drawable.ic_action_no_vibra);
        ((ImageView) kegelView.findViewById(R.id.vibra)).setColorFilter(vibra ? themeColor() : grey);
        ((TextView) kegelView.findViewById(R.id.act)).setText("");
        kegelView.findViewById(R.id.count).setVisibility(View.GONE);
        ((TextView) kegelView.findViewById(R.id.time)).setText(getString(R.string.time_left) + " " + kegelTarget + " sec");
        ((ProgressBar) kegelView.findViewById(R.id.progressBar)).setMax(kegelTotal);
        ((ProgressBar) kegelView.findViewById(R.id.progressBar)).setProgress(0);
        long last = prefs.getLong("last_completed", 0);
        if (last != 0) {
            ((TextView) kegelView.findViewById(R.id.main_kegel_last)).setText(getString(R.string.main_last_kegel,
                    DateFormat.getDateFormat(this).format(new Date(last)) + " " + DateFormat.getTimeFormat(this).format(new Date(last))));
        }
    }

    /** The current theme's accent colour. */
    int themeColor() {
        TypedValue value = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorAccent, value, true);
        return value.data;
    }

    void showPopupMenu(View anchor) {
        PopupMenu popup = new PopupMenu(this, anchor);
        popup.inflate(R.menu.main_popup);
        popup.getMenu().findItem(R.id.menu3).setTitle(babyBorn == 0 ? R.string.main_born : R.string.main_clear_born);
        popup.setOnMenuItemClickListener(new PopupMenuItemClick(this));
        popup.show();
    }

    /** PopupMenu hides item icons; its internal helper is told to show them. */
    static void forceShowIcons(PopupMenu menu) {
        try {
            Field field = PopupMenu.class.getDeclaredField("mPopup");
            field.setAccessible(true);
            Object helper = field.get(menu);
            helper.getClass().getDeclaredMethod("setForceShowIcon", boolean.class).invoke(helper, true);
        } catch (Exception e) {
            // Without the field the menu shows its titles only.
        }
    }
}
