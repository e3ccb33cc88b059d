/*
 * Creates and migrates the SQLite database calendar.db at schema version 2. On first creation,
 * onCreate builds NEWCALENDAR, the name tables SPRPILL, SPREVENT and SPRSYMP filled from
 * string-array resources, the PILL, EVENT and NEWSYMP tables with IDSPR, DAT and VAL columns, and
 * vesrost with 40 blank rows. onUpgrade creates the same tables except vesrost and then copies
 * rows of a table named calendar into NEWCALENDAR. During that copy it turns two numeric columns
 * into a timestamp measured from a start date kept in default shared preferences. The string
 * arrays are read in the constructor, so both callbacks can use them.
 */
package star.pregnancy.pregnancytracker;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.Calendar;

public class CalendarDbHelper extends SQLiteOpenHelper {
    private String[] pills;
    private String[] symptoms;
    private String[] events;
    private Context context;

    public CalendarDbHelper(Context context) {
        // Version 2 is what SQLiteOpenHelper compares with the stored version to choose between
        // onCreate and onUpgrade when the database is opened.
        super(context, "calendar.db", null, 2);
        this.context = context;
        // Array order fixes the row ids: in a newly created table the first item gets id 1, the
        // second id 2, and so on.
        pills = context.getResources().getStringArray(R.array.Pill);
        symptoms = context.getResources().getStringArray(R.array.Symp);
        events = context.getResources().getStringArray(R.array.Event);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // DAT is REAL and, in the onUpgrade copy, receives Calendar millisecond timestamps.
        db.execSQL("CREATE TABLE NEWCALENDAR (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + " DAT REAL,"
                + "ENERGY INTEGER, "
                + "NASTR INTEGER, "
                + "APPET INTEGER ,"
                + "NOTE TEXT, "
                + " VAL INTEGER, VAL2 REAL, VAL3 INTEGER, VAL4 TEXT );");

        db.execSQL("CREATE TABLE SPRPILL (id INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT);");
        // Each array item becomes one row; insert returns the new row id, or -1 on failure, and
        // that value is only logged.
        for (String pill : pills) {
            ContentValues cv = new ContentValues();
            cv.put("NAME",pill);
            Log.e("", "id = " + db.insert("SPRPILL", null, cv));
        }
        db.execSQL("CREATE TABLE vesrost (id INTEGER PRIMARY KEY AUTOINCREMENT, ves INTEGER, rost INTEGER );");
        db.execSQL("CREATE TABLE SPREVENT (id INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT);");
        for (String event : events) {
            ContentValues cv = new ContentValues();
            cv.put("NAME", event);
            Log.e("", "id = " + db.insert("SPREVENT", null, cv));
        }
        db.execSQL("CREATE TABLE NEWSYMP (id INTEGER PRIMARY KEY AUTOINCREMENT, IDSPR INTEGER, DAT REAL, VAL INTEGER );");
        db.execSQL("CREATE TABLE SPRSYMP (id INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT);");
        for (String symptom : symptoms) {
            ContentValues cv = new ContentValues();
            cv.put("NAME", symptom);
            Log.e("", "id = " + db.insert("SPRSYMP", null, cv));
        }


        db.execSQL("CREATE TABLE PILL (id INTEGER PRIMARY KEY AUTOINCREMENT, IDSPR INTEGER, DAT REAL, VAL INTEGER );");
        db.execSQL("CREATE TABLE EVENT (id INTEGER PRIMARY KEY AUTOINCREMENT, IDSPR INTEGER, DAT REAL, VAL INTEGER );");

        // One ContentValues is reused, and each put overwrites the same two keys, so all 40
        // inserts write identical empty-string values.
        ContentValues cv = new ContentValues();
        // Exactly 40 rows are pre-created, which get ids 1 to 40 in the newly created table.
        for (int i = 0; i < 40; i++) {
            cv.put("ves", "");
            cv.put("rost", "");
            db.insert("vesrost", null, cv);
        }
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("oldVersion"+oldVersion,"newVersion"+ newVersion);
        // The CREATE TABLE statements have no IF NOT EXISTS, so this path needs these tables to be
        // absent; execSQL throws if one already exists.
        db.execSQL("CREATE TABLE SPRPILL (id INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT);");
        for (String pill : pills) {
            ContentValues cv = new ContentValues();
            cv.put("NAME", pill);
            Log.e("", "id = " + db.insert("SPRPILL", null, cv));
        }
        db.execSQL("CREATE TABLE SPREVENT (id INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT);");
        for (int i = 0; i < events.length; i++) {
            ContentValues cv = new ContentValues();
            cv.put("NAME", events[i]);
            Log.e("", "id = " + db.insert("SPREVENT", null, cv));
        }
        db.execSQL("CREATE TABLE NEWSYMP (id INTEGER PRIMARY KEY AUTOINCREMENT, IDSPR INTEGER, DAT REAL, VAL INTEGER );");
        db.execSQL("CREATE TABLE SPRSYMP (id INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT);");
        for (String symptom : symptoms) {
            ContentValues cv = new ContentValues();
            cv.put("NAME", symptom);
            Log.e("", "id = " + db.insert("SPRSYMP", null, cv));
        }

        db.execSQL("CREATE TABLE PILL (id INTEGER PRIMARY KEY AUTOINCREMENT, IDSPR INTEGER, DAT REAL, VAL INTEGER );");
        db.execSQL("CREATE TABLE EVENT (id INTEGER PRIMARY KEY AUTOINCREMENT, IDSPR INTEGER, DAT REAL, VAL INTEGER );");
        db.execSQL("CREATE TABLE NEWCALENDAR (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + " DAT REAL,"
                + "ENERGY INTEGER, "
                + "NASTR INTEGER, "
                + "APPET INTEGER ,"
                + "NOTE TEXT, "
                + " VAL INTEGER, VAL2 REAL, VAL3 INTEGER, VAL4 TEXT );");
        {
            // Only rows whose zam column is not null are copied. Columns are read by position (2,
            // 3, 4, 7, 8, 9), so the calendar table's column order must match those indexes.
            Cursor calend = db.query("calendar",null,"(zam is not null )", null, null, null, null);
            if (calend.moveToFirst()) {

                do {
                    ContentValues cv2 = new ContentValues();
                    // The start date is read again for every row and gives the same value each
                    // time; a missing key makes parseInt of the empty default throw
                    // NumberFormatException.
                    SharedPreferences preferences2 = PreferenceManager.getDefaultSharedPreferences(context);
                        int year = Integer.parseInt(preferences2.getString("myYear2", ""));
                        int month = Integer.parseInt(preferences2.getString("myMonth2", ""));
                        int day = Integer.parseInt(preferences2.getString("myDay2", ""));
                        Calendar c = Calendar.getInstance();
                        // Calendar.set takes a zero-based month, so myMonth2 must hold 0 for
                        // January; hours, minutes and seconds become 0, but milliseconds keep
                        // their current value.
                        c.set(year, month, day,0,0,0);

                        // Adds (column 8 - 1) * 7 + (column 9 - 1) days, and the lenient Calendar
                        // rolls an overflowing day into later months. Example: values 3 and 2 give
                        // 14 + 1 = 15 days, so a start of 1 March becomes 16 March.
                        c.set(c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DATE)+ ((calend.getInt(8)-1)*7)+calend.getInt(9)-1);
                        // Column 4 goes to APPET, column 2 to NASTR, column 3 to ENERGY and column
                        // 7 to NOTE; the VAL columns of NEWCALENDAR stay null.
                        cv2.put("APPET", calend.getInt(4));
                        cv2.put("NASTR", calend.getInt(2));
                        cv2.put("ENERGY", calend.getInt(3));
                        cv2.put("NOTE", calend.getString(7));
                        cv2.put("DAT", c.getTimeInMillis());
                    Log.e(""+((calend.getInt(8)*7) +(calend.getInt(9))),calend.getInt(8)+"/"+calend.getInt(9));

                        Log.e("", "id2 = " + db.insert("NEWCALENDAR", null, cv2));
                    cv2.clear();
                } while (calend.moveToNext());
            }
            // The cursor is closed after the loop, including when no row matched and moveToFirst
            // returned false.
            calend.close();


        }
    }
}
