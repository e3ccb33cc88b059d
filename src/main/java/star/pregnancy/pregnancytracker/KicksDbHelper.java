/*
 * Opens the kicks database at version 2 and creates the KICKS table with start time, end, duration
 * text and kick count columns. When an older version is upgraded, it also creates the table and
 * copies rows over from the mycount table. The separate date and time strings of each row become
 * millisecond values.
 */
package star.pregnancy.pregnancytracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class KicksDbHelper extends SQLiteOpenHelper{

	private Date dateValue;
	private Date timeValue;

	public KicksDbHelper(Context context) {
		super(context, "dbpreg2.db", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE KICKS (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
		" DAT REAL, END REAL, DUR TEXT, KICK INTEGER "+");");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.e("oldVersion2"+oldVersion, "newVersion2"+newVersion);
		
		db.execSQL("CREATE TABLE KICKS (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
		" DAT REAL, END REAL, DUR TEXT, KICK INTEGER "+");");

		SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
		// The time of day is added to the day's local midnight, so it is parsed in UTC, where
		// 00:00:00 is 0.
		timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		
		// Columns are read by position: 1 is the date as dd.MM.yyyy, 2 the time as HH:mm:ss, 3 the
		// duration and 4 the kick count.
		Cursor c = db.query("mycount", null, null, null, null, null, null);
		if (c.moveToFirst()) {
			
			// A continue inside this do-while still runs the moveToNext condition, so a skipped
			// row doesn't stop the copy.
			do {
				// Rows whose date column equals this fixed value are not copied.
				if(!c.getString(1).equals("05 25")) {
					ContentValues cv = new ContentValues();
					try 
					{
						dateValue = dateFormat.parse(c.getString(1));
						timeValue = timeFormat.parse(c.getString(2));
					}
					// A row whose date or time can't be read is not copied.
					catch (ParseException e) {e.printStackTrace(); continue;}
					
					Log.e(""+timeValue, ""+timeValue.getTime());
					// DAT is the date's local midnight plus the UTC-parsed time, so a time of
					// 01:30:00 adds 5,400,000 ms. END keeps only that time-of-day value.
					cv.put("DAT", dateValue.getTime()+timeValue.getTime());

					cv.put("END", timeValue.getTime());
					cv.put("DUR", c.getString(3));
					cv.put("KICK", c.getInt(4));
					
					long id2 = db.insert("KICKS", null, cv);
					Log.e("", "id2 = "+id2);
					
					cv.clear();
				}
				
			} while (c.moveToNext());
			
			
		}
		c.close();
		
	}

}
