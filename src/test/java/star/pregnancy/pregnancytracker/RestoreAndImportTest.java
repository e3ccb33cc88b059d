/*
 * Restoring a backup. StarChooseFile opens StarFileChooser, which shows folders and only the
 * .iampregnant files; picking one makes StarChooseFile copy it over the app database and restart
 * the main screen. On its first open, PregnancyDbHelper imports the data of the app's older
 * databases (dbpreg2.db kicks, list.db checklist, calendar.db notes, symptoms, pills, visits and
 * weights) and the older start-date preferences.
 */
package star.pregnancy.pregnancytracker;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import star.pregnancy.pregnancytracker.recovery.StarChooseFile;
import star.pregnancy.pregnancytracker.recovery.StarFileChooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test prepares the app's databases or files first and only then drives the activities.
 * Results that the shadows do not deliver on their own are passed back by hand: started intents
 * are popped with getNextStartedActivity, and activity results are handed over with receiveResult.
 */
@RunWith(RobolectricTestRunner.class)
public class RestoreAndImportTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the adapter's entries in display order and casts each one to String, so the chooser's
     * adapter must hold plain strings; folders show with a trailing "/", and "../" is at position
     * 0.
     */
    private static List<String> shown(ListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add((String) list.getAdapter().getItem(i));
        }
        return names;
    }

    /**
     * Returns the NAME of the first PREF row, or null when PREF has no row. It opens and closes
     * its own connection on each call, so after a restore it reads whatever file now sits at the
     * database path.
     */
    private String name() {
        SQLiteDatabase db = new PregnancyDbHelper(app).getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT NAME FROM PREF", null);
        String name = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        db.close();
        return name;
    }

    /**
     * Adds a PREF row and closes the connection. After deleteDatabase, this leaves a fresh
     * database whose only name is the one given.
     */
    private void saveName(String name) {
        SQLiteDatabase db = new PregnancyDbHelper(app).getWritableDatabase();
        ContentValues pref = new ContentValues();
        pref.put("NAME", name);
        db.insert("PREF", null, pref);
        db.close();
    }

    @Test
    public void pickedBackupReplacesTheDatabaseAndRestartsTheMainScreen() throws Exception {
        // A backup made of a database whose user is Anna, then the app's own database, for Maria.
        saveName("Anna");
        File folder = new File(Environment.getExternalStorageDirectory(), "Backup");
        folder.mkdirs();
        File backup = new File(folder, "may.iampregnant");
        // saveName has already closed the connection, so this copies a complete file whose PREF
        // row says Anna, giving it the backup extension.
        Files.copy(app.getDatabasePath("iampregnancy.db").toPath(), backup.toPath());
        // A file without the .iampregnant extension, in the same folder, to show that the chooser
        // leaves it out.
        Files.write(new File(folder, "notes.txt").toPath(), "not a backup".getBytes());
        // Removing Anna's database before saving Maria makes "Anna" after the restore possible
        // only if the backup file replaced the live one.
        app.deleteDatabase("iampregnancy.db");
        saveName("Maria");

        // setup() runs onCreate, which starts the chooser for a result; the shadow records that
        // intent so it can be replayed below.
        StarChooseFile restore = Robolectric.buildActivity(StarChooseFile.class).setup().get();
        ShadowActivity.IntentForResult browse = shadowOf(restore).getNextStartedActivityForResult();
        // Built with the recorded intent, so the chooser gets whatever extras StarChooseFile put
        // in.
        StarFileChooser chooser = Robolectric.buildActivity(StarFileChooser.class, browse.intent).setup().get();
        // The chooser's list is the first child of the content frame; it is not looked up by an
        // id.
        ListView list = (ListView) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Arrays.asList("../", "Backup/"), shown(list));
        // Position 1 is "Backup/"; clicking a folder entry reloads the list with that folder's
        // contents.
        list.performItemClick(null, 1, 0);
        // The folder's other file is not shown; its path is the title, in the title bar.
        assertEquals(Arrays.asList("../", "may.iampregnant"), shown(list));
        assertTrue(chooser.getActionBar().isShowing());
        assertTrue(chooser.getTitle().toString().endsWith("/Backup"));
        // Clicking a file entry ends the chooser with a result instead of opening anything.
        list.performItemClick(null, 1, 0);
        assertTrue(chooser.isFinishing());
        // Robolectric does not route the chooser's result back, so it is passed by hand to
        // StarChooseFile's onActivityResult, which does the copy.
        shadowOf(restore).receiveResult(browse.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        assertEquals("Anna", name());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK starts the main screen as the only activity of a new
        // task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertTrue(restore.isFinishing());
    }

    /**
     * Local-time millis with minutes, seconds and milliseconds zeroed, so stored and expected
     * values match exactly. The month counts from 0, so at(2026, 4, 3, 10) is 3 May 2026 at 10:00.
     */
    private static long at(int year, int month, int day, int hour) {
        Calendar date = Calendar.getInstance();
        date.set(year, month, day, hour, 0, 0);
        date.set(Calendar.MILLISECOND, 0);
        return date.getTimeInMillis();
    }

    /** The rows of a query, each as its columns joined by "|" (NULL as ""). */
    private static List<String> rows(SQLiteDatabase db, String sql) {
        List<String> rows = new ArrayList<String>();
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // The isNull check keeps a NULL column as "" rather than the text "null" that
                // appending a null String would give; an empty string and NULL therefore look the
                // same.
                row.append(i > 0 ? "|" : "").append(cursor.isNull(i) ? "" : cursor.getString(i));
            }
            rows.add(row.toString());
        }
        cursor.close();
        return rows;
    }

    @Test
    public void firstOpenImportsTheOlderDatabases() {
        // The older settings are kept as strings; commit() writes them synchronously, so they are
        // in place before the import reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("myYear2", "2026").putString("myMonth2", "2").putString("myDay2", "10")
                .putString("myWeig", "60").putString("myHeight", "165").commit();
        SQLiteDatabase kicks = new KicksDbHelper(app).getWritableDatabase();
        ContentValues kick = new ContentValues();
        // One kick session from 10:00 to 11:00 on 3 May; it must come through unchanged.
        kick.put("DAT", at(2026, 4, 3, 10));
        kick.put("END", at(2026, 4, 3, 11));
        kick.put("DUR", "12:30");
        kick.put("KICK", 10);
        kicks.insert("KICKS", null, kick);
        kicks.close();
        SQLiteDatabase list = new ListDbHelper(app).getWritableDatabase();
        // Marks one seeded checklist row as done; after the import exactly one of the copied items
        // must have SEL=1.
        list.execSQL("UPDATE list SET sel=1 WHERE id=2");
        list.close();
        SQLiteDatabase calendar = new CalendarDbHelper(app).getWritableDatabase();
        // Sets week 14 to 62; this is expected to be the only week with a weight above zero after
        // the import.
        calendar.execSQL("UPDATE vesrost SET ves=62 WHERE id=14");
        ContentValues row = new ContentValues();
        row.put("DAT", at(2026, 4, 3, 9));
        row.put("NOTE", "First scan");
        calendar.insert("NEWCALENDAR", null, row);
        row.clear();
        // row is not cleared between these inserts, so each put replaces the same three keys. This
        // gives symptom 1 at 08:00 with grade 2 and symptom 3 at 20:00 with grade 1 on 3 May, and
        // symptom 2 with grade 3 on 5 May.
        row.put("IDSPR", 1); row.put("DAT", at(2026, 4, 3, 8)); row.put("VAL", 2);
        calendar.insert("NEWSYMP", null, row);
        row.put("IDSPR", 3); row.put("DAT", at(2026, 4, 3, 20)); row.put("VAL", 1);
        calendar.insert("NEWSYMP", null, row);
        row.put("IDSPR", 2); row.put("DAT", at(2026, 4, 5, 20)); row.put("VAL", 3);
        calendar.insert("NEWSYMP", null, row);
        row.clear();
        // Pill type 2 on 4 May and visit type 1 on 3 May. They land in PILL of day 4 and EVENT of
        // day 3, as the expected rows below show.
        row.put("IDSPR", 2); row.put("DAT", at(2026, 4, 4, 8));
        calendar.insert("PILL", null, row);
        row.put("IDSPR", 1); row.put("DAT", at(2026, 4, 3, 12));
        calendar.insert("EVENT", null, row);
        calendar.close();

        // The upgraded app's first start: the main screen opens the new database, which imports
        // all this, PREF included, so the user isn't sent to the setup wizard.
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // No started activity means PREF was filled from the older settings, so MainActivity did
        // not open the wizard.
        assertNull(shadowOf(app).getNextStartedActivity());

        SQLiteDatabase db = new PregnancyDbHelper(app).getReadableDatabase();
        // One CAL_DATA row a day (M counts from 0), the day's symptoms and grades joined in order.
        assertEquals(Arrays.asList("3|First scan||1, 3|2, 1|1", "4||2|||", "5|||2|3|"), rows(db,
                "SELECT D, NOTE, PILL, SYMP, SYMP_VAL, EVENT FROM CAL_DATA WHERE Y=2026 AND M=4 ORDER BY D"));
        // DAT and END are cast to INTEGER because the column may hold them as another type; the
        // millis, duration text and kick count must match the source row.
        assertEquals(Arrays.asList(at(2026, 4, 3, 10) + "|" + at(2026, 4, 3, 11) + "|12:30|10"),
                rows(db, "SELECT CAST(DAT AS INTEGER), CAST(END AS INTEGER), DUR, KICK FROM KICKS"));
        assertEquals(Arrays.asList("14|62"), rows(db, "SELECT WEEK, CAST(W AS INTEGER) FROM WEIGHT_DATA WHERE W>0"));
        String[] items = app.getResources().getStringArray(R.array.ArrayList);
        // Every entry of the checklist resource appears in category 10, one row each.
        assertEquals(items.length, rows(db, "SELECT NAME FROM LIST WHERE KAT=10").size());
        assertEquals(1, rows(db, "SELECT NAME FROM LIST WHERE KAT=10 AND SEL=1").size());
        // The string settings become numbers in PREF: "2026", "2", "10" become YL 2026, ML 2, DL
        // 10, and weight 60 and height 165 come through as they were.
        assertEquals(Arrays.asList("2026|2|10|60|165"),
                rows(db, "SELECT YL, ML, DL, CAST(VES AS INTEGER), CAST(HEIGHT AS INTEGER) FROM PREF"));
        db.close();
    }

    @Test
    public void theFirstKicksDatabaseKeepsEachSessionsTimeOfDayAndSkipsAnUnreadableRow() {
        // Dates and times stored as text are turned into millis in the default zone. Pinning the
        // zone makes at() and the import agree, and finally restores it for other tests.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"));
        try {
            // dbpreg2.db as its first version kept it: the day and the time as text in "mycount".
            SQLiteDatabase old = app.openOrCreateDatabase("dbpreg2.db", 0, null);
            old.execSQL("CREATE TABLE mycount (id INTEGER PRIMARY KEY AUTOINCREMENT, DAY TEXT, TIME TEXT, DUR TEXT, KICK INTEGER)");
            // Only the second row is expected to survive: '03.05.2026' plus '10:00:00' becomes 3
            // May at 10:00. The first row, whose day reads '3 May 2026', is the unreadable one and
            // is dropped.
            old.execSQL("INSERT INTO mycount (DAY, TIME, DUR, KICK) VALUES ('3 May 2026', '09:00:00', '20:00', 10), "
                    + "('03.05.2026', '10:00:00', '12:30', 10)");
            // Version 1 marks the file as having the mycount layout described above.
            old.setVersion(1);
            old.close();

            Robolectric.buildActivity(MainActivity.class).setup();
            SQLiteDatabase db = new PregnancyDbHelper(app).getReadableDatabase();
            assertEquals(Arrays.asList(at(2026, 4, 3, 10) + "|12:30|10"),
                    rows(db, "SELECT CAST(DAT AS INTEGER), DUR, KICK FROM KICKS"));
            db.close();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Pill and visit types that the user added in the older app keep their names. */
    @Test
    public void importKeepsTheUsersOwnPillAndVisitTypes() {
        // Creates an empty dbpreg2.db alongside calendar.db before PregnancyDbHelper opens for the
        // first time.
        new KicksDbHelper(app).getWritableDatabase().close();
        SQLiteDatabase calendar = new CalendarDbHelper(app).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("NAME", "Folic acid");
        // insert returns the new row id; the pill and visit rows below point at these ids rather
        // than at a built-in type.
        long pill = calendar.insert("SPRPILL", null, row);
        row.put("NAME", "Dentist");
        long visit = calendar.insert("SPREVENT", null, row);
        row.clear();
        row.put("IDSPR", pill); row.put("DAT", at(2026, 4, 3, 8));
        calendar.insert("PILL", null, row);
        row.put("IDSPR", visit);
        calendar.insert("EVENT", null, row);
        calendar.close();

        SQLiteDatabase db = new PregnancyDbHelper(app).getReadableDatabase();
        assertEquals(Arrays.asList("Folic acid|Dentist"), rows(db,
                "SELECT p.NAME, e.NAME FROM CAL_DATA, SPRPILL p, SPREVENT e WHERE p.id=PILL AND e.id=EVENT"));
        db.close();
    }

    /** A backup that is gone by the time it is picked leaves the database and says so. */
    @Test
    public void backupThatCannotBeReadIsReportedAndChangesNothing() throws Exception {
        saveName("Maria");
        File backup = new File(Environment.getExternalStorageDirectory(), "june.iampregnant");
        Files.write(backup.toPath(), "backup".getBytes());
        StarChooseFile restore = Robolectric.buildActivity(StarChooseFile.class).setup().get();
        ShadowActivity.IntentForResult browse = shadowOf(restore).getNextStartedActivityForResult();
        StarFileChooser chooser = Robolectric.buildActivity(StarFileChooser.class, browse.intent).setup().get();
        ListView list = (ListView) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Arrays.asList("../", "june.iampregnant"), shown(list));
        // The file is deleted after it is listed but before it is picked, so the read fails only
        // at copy time.
        backup.delete();
        list.performItemClick(null, 1, 0);
        shadowOf(restore).receiveResult(browse.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        // The failure shows the restore_failed toast, and Maria's row is still in place.
        assertEquals(app.getString(R.string.restore_failed), ShadowToast.getTextOfLatestToast());
        assertEquals("Maria", name());
    }
}
