/*
 * Creates and seeds the app's single SQLite database, and imports data through ListDbHelper,
 * CalendarDbHelper and KicksDbHelper when a file named dbpreg2.db exists in the app's database
 * directory. The constructor loads resource strings and notification defaults that onCreate writes
 * later. onCreate first reads every source table into parallel in-memory lists, then creates each
 * new table and fills it from those lists or from resource defaults. Each table is created inside
 * its own try block, so a CREATE that fails because the table already exists skips that table's
 * seeding while later tables are still handled. onUpgrade adds the version 2 tables and then
 * reruns onCreate, relying on that same behaviour.
 */
package star.pregnancy.pregnancytracker;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PregnancyDbHelper extends SQLiteOpenHelper {
	
	public PregnancyDbHelper (Context context){
		// Opens iampregnancy.db at schema version 2; SQLiteOpenHelper calls onCreate when the file
		// does not exist and onUpgrade when the stored version is lower.
		super(context, "iampregnancy.db", null, 2);
		this.context = context;
		// Type names for SPRPILL, SPRSYMP and SPREVENT are read up front so onCreate can seed
		// those tables when there is nothing to import.
		pillTypeNames = context.getResources().getStringArray(R.array.Pill);
		symptomTypeNames = context.getResources().getStringArray(R.array.Symp);
		eventTypeNames = context.getResources().getStringArray(R.array.Event);
		this.defaultListNames = context.getResources().getStringArray(R.array.ArrayList);
		this.defaultListItems = context.getResources().getStringArray(R.array.list);
		this.defaultListCategories = context.getResources().getStringArray(R.array.list_kat);
		// notifTexts, repeatDays, repeatWeeks, notifCodes and notifHours are parallel arrays of
		// seven entries, one per default NOTIF row. Index 2, for example, is the do_weig text at
		// 16:00 with R_WEEK 1 and C 14, and entries 3 to 5 share the do_kegel text at hours 9, 14
		// and 18. The seeding loops run to repeatDays.length and index the other arrays with the
		// same i, so all five must keep the same length.
		notifTexts = new String[]{this.context.getString(R.string.visit),
				this.context.getString(R.string.take_pill),
				this.context.getString(R.string.do_weig),
				this.context.getString(R.string.do_kegel),
				this.context.getString(R.string.do_kegel),
				this.context.getString(R.string.do_kegel),
				this.context.getString(R.string.kick_counter)};
		repeatDays = new Integer[]{0, 1, 0, 1, 1, 1, 1};
		repeatWeeks = new Integer[]{0, 0, 1, 0, 0, 0, 0};
		notifCodes = new Integer[]{0, 0, 14, 0, 0, 0, 0};
		notifHours = new Integer[]{10, 12, 16, 9, 14, 18, 9};
		
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}
	/**
	 * Field initializers run before the constructor body, so these eight-slot arrays are replaced
	 * there by the seven-entry arrays.
	 */
	Integer[] notifHours = new Integer[8];
	/**
	 * The List fields buffer imported rows between the read phase and the write phase of onCreate.
	 * Lists that share a prefix, such as eventYears, eventMonths, eventDays and eventNames, are
	 * parallel: index i in each describes the same day, so they must grow together.
	 */
	List eventDays= new ArrayList(); 
	List calendarDays= new ArrayList(); 
	List pillDays= new ArrayList(); 
	List symptomDays= new ArrayList(); 
	/**
	 * kickStarts, kickEnds, kickDurations and kickCounts are parallel, with one entry per imported
	 * KICKS row.
	 */
	List kickStarts= new ArrayList(); 
	Integer[] notifCodes = new Integer[8]; 
	List kickDurations= new ArrayList();
	List kickEnds= new ArrayList();
	Integer[] repeatDays = new Integer[8]; 
	Integer[] repeatWeeks = new Integer[8]; 
	/**
	 * listIds, listNames and listSelections are parallel, filled from columns 0, 1 and 2 of the
	 * imported list table.
	 */
	List listIds= new ArrayList(); 
	List eventNames= new ArrayList(); 
	List pillNames= new ArrayList(); 
	List symptomNames= new ArrayList(); 
	List kickCounts= new ArrayList(); 
	List eventMonths= new ArrayList(); 
	List calendarMonths= new ArrayList(); 
	List pillMonths= new ArrayList(); 
	List symptomMonths= new ArrayList(); 
	List listNames= new ArrayList(); 
	List calendarNotes= new ArrayList(); 
	List eventIds= new ArrayList(); 
	List pillIds= new ArrayList(); 
	List symptomIds= new ArrayList(); 
	List eventTypes= new ArrayList(); 
	List pillTypes= new ArrayList(); 
	List symptomTypes= new ArrayList(); 
	List listSelections= new ArrayList(); 
	Context context; 
	String[] notifTexts = new String[8];
	private SharedPreferences prefs; 
	List symptomValues= new ArrayList(); 
	/**
	 * weightWeeks and weightValues are parallel; a value is stored after any pound conversion made
	 * while reading.
	 */
	List weightWeeks= new ArrayList(); 
	List weightValues= new ArrayList(); 
	List eventYears= new ArrayList(); 
	List calendarYears= new ArrayList(); 
	List pillYears= new ArrayList(); 
	List symptomYears= new ArrayList(); 
	/**
	 * Resource type names are used only when no dbpreg2.db exists.
	 */
	private String[] pillTypeNames;
	private String[] symptomTypeNames;
	private String[] eventTypeNames;
	
	private String[] defaultListNames;
	private String[] defaultListItems;
	private String[] defaultListCategories;
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		new File(Environment.getDataDirectory()+"//data//star.pregnancy.pregnancytracker//databases//list.db");
		new File(Environment.getDataDirectory()+"//data//star.pregnancy.pregnancytracker//databases//calendar.db");
		// Import depends only on whether dbpreg2.db exists. The same check gates each read block
		// below and, in each table, the choice between imported rows and resource defaults.
		File likeBaza = context.getDatabasePath("dbpreg2.db");
if (likeBaza.exists()){
		ListDbHelper legacyHelper = new ListDbHelper(context);
		SQLiteDatabase legacyDb;
		legacyDb = legacyHelper.getWritableDatabase();			
		// Rows are sorted by name and read by column position: 0 id, 1 name, 2 selection flag.
		Cursor cursor = legacyDb.query("list", null, null,
				null, null, null, "name");
		// прыстыся до першоо запису
		if (cursor.moveToFirst()) {
			do {
				listIds.add(cursor.getInt(0));	
				listNames.add(cursor.getString(1));	
				listSelections.add(cursor.getInt(2));	
			} while (cursor.moveToNext());
		}
		cursor.close();
		legacyDb.close();
}
		if (likeBaza.exists()){
		CalendarDbHelper legacyHelper = new CalendarDbHelper(context);
		SQLiteDatabase legacyDb;
		legacyDb = legacyHelper.getWritableDatabase();
		// Only rows with a positive ves are imported, and column 0 becomes the week number.
		Cursor cursor = legacyDb.query("vesrost", null, "ves>0",
				null, null, null, null);
		// прыстыся до першоо запису
		if (cursor.moveToFirst()) {
			do {
							
				weightWeeks.add(cursor.getInt(0));	
				// The unit preference is read for each row. When it equals the old_lb string, the
				// weight is passed through UnitConverter.poundsToKg; otherwise it is kept as
				// stored.
				String weightUnit=prefs.getString("Weight","");
				if(weightUnit.equals(context.getResources().getString(R.string.old_lb)))weightValues.add(UnitConverter.poundsToKg(cursor.getFloat(cursor.getColumnIndex("ves"))));	
				else				weightValues.add(cursor.getFloat(cursor.getColumnIndex("ves")));	
			} while (cursor.moveToNext());
		}
		cursor.close();
		Cursor cursorTabletten = legacyDb.query("NEWCALENDAR", null, null,
				null, null, null, null);
		// прыстыся до першоо запису
		if (cursorTabletten.moveToFirst()) {
			do {
				Calendar datum=Calendar.getInstance();
				// DAT holds epoch milliseconds. It is split into year, zero-based Calendar month
				// (0 to 11) and day of month in the device's default time zone, which is the Y/M/D
				// form that CAL_DATA uses.
				datum.setTimeInMillis(cursorTabletten.getLong(cursorTabletten.getColumnIndex("DAT")));
				calendarYears.add(datum.get(Calendar.YEAR));		
				calendarMonths.add(datum.get(Calendar.MONTH));
				calendarDays.add(datum.get(Calendar.DAY_OF_MONTH));
				calendarNotes.add(cursorTabletten.getString(cursorTabletten.getColumnIndex("NOTE")));
			} while (cursorTabletten.moveToNext());
		}
		cursorTabletten.close();
		cursorTabletten = legacyDb.query("SPRSYMP", null, null,
				null, null, null, null);
		// прыстыся до першоо запису
		if (cursorTabletten.moveToFirst()) {
			do {
				// Symptom type ids are kept with their names so SPRSYMP can be refilled with the
				// same ids that the grouped SYMP strings refer to.
				symptomIds.add(cursorTabletten.getInt(0));	
				symptomTypes.add(cursorTabletten.getString(1));	
			} while (cursorTabletten.moveToNext());
		}
		cursorTabletten.close();		
		// Ordering by DAT keeps all rows of one calendar day next to each other, which the
		// grouping loop below depends on.
		Cursor cursorSymp = legacyDb.query("NEWSYMP", null, null,
				null, null, null, "DAT");
		// прыстыся до першоо запису
		String symp="";
		String sval="";
		int prevoDay=0;
		int prevoMonth=0;
		int prevoYear=0;		
		// Consecutive rows on the same day are merged into one comma-separated string of IDSPR and
		// a matching one of VAL. For example, rows (day 3, id 2, val 1), (day 3, id 5, val 3) and
		// (day 4, id 2, val 2) give symp "2, 5" and sval "1, 3" for day 3, then "2" and "2" for
		// day 4.
		if (cursorSymp.moveToFirst()) {
			Calendar datum=Calendar.getInstance();
			datum.setTimeInMillis(cursorSymp.getLong(cursorSymp.getColumnIndex("DAT")));
			prevoYear=datum.get(Calendar.YEAR);				
			prevoMonth=datum.get(Calendar.MONTH);
			prevoDay=datum.get(Calendar.DAY_OF_MONTH);		
			symp=""+cursorSymp.getInt(cursorSymp.getColumnIndex("IDSPR"));	
			sval=""+cursorSymp.getString(cursorSymp.getColumnIndex("VAL"));
			while (cursorSymp.moveToNext()) {
				Calendar nextDatum=Calendar.getInstance();
				nextDatum.setTimeInMillis(cursorSymp.getLong(cursorSymp.getColumnIndex("DAT")));
				if (prevoYear==nextDatum.get(Calendar.YEAR)&&prevoMonth==nextDatum.get(Calendar.MONTH)&&prevoDay==nextDatum.get(Calendar.DAY_OF_MONTH)){
					 symp=symp +", "+cursorSymp.getInt(cursorSymp.getColumnIndex("IDSPR"));	
					 sval=sval +", "+cursorSymp.getString(cursorSymp.getColumnIndex("VAL"));	
				}else{	
					// A change of day flushes the finished group into the five lists, then starts
					// the next group from the current row.
					symptomYears.add(prevoYear);				
					symptomMonths.add(prevoMonth);
					symptomDays.add(prevoDay);	
					symptomNames.add(symp);	 	
					symptomValues.add(sval);	
					prevoYear=nextDatum.get(Calendar.YEAR);				
					prevoMonth=nextDatum.get(Calendar.MONTH);
					prevoDay=nextDatum.get(Calendar.DAY_OF_MONTH);	
					symp=""+cursorSymp.getInt(cursorSymp.getColumnIndex("IDSPR"));	
					sval=""+cursorSymp.getString(cursorSymp.getColumnIndex("VAL"));						
					}
			}
			// The last group is never followed by a change of day, so it is flushed after the
			// loop; an empty table adds nothing because this whole block is skipped.
			symptomYears.add(prevoYear);				
			symptomMonths.add(prevoMonth);
			symptomDays.add(prevoDay);	
			symptomNames.add(symp);	 	
			symptomValues.add(sval);	
		}
		cursorSymp.close();
		cursorTabletten = legacyDb.query("SPRPILL", null, null,
				null, null, null, null);
		// прыстыся до першоо запису
		if (cursorTabletten.moveToFirst()) {
			do {
				// Pill type ids and names are kept together so SPRPILL can later be refilled with
				// the same ids.
				pillIds.add(cursorTabletten.getInt(0));	
				pillTypes.add(cursorTabletten.getString(1));	
			} while (cursorTabletten.moveToNext());
		}
		cursorTabletten.close();
		// Pill rows are grouped by day in the same way as symptoms, without values: all IDSPR of
		// one day become one comma-separated string in pillNames.
		cursorSymp = legacyDb.query("PILL", null, null,
				null, null, null, "DAT");
		// прыстыся до першоо запису
		symp="";
		prevoDay=0;
		prevoMonth=0;
		prevoYear=0;		
		if (cursorSymp.moveToFirst()) {
			Calendar datum=Calendar.getInstance();
			datum.setTimeInMillis(cursorSymp.getLong(cursorSymp.getColumnIndex("DAT")));
			prevoYear=datum.get(Calendar.YEAR);				
			prevoMonth=datum.get(Calendar.MONTH);
			prevoDay=datum.get(Calendar.DAY_OF_MONTH);		
			symp=""+cursorSymp.getInt(cursorSymp.getColumnIndex("IDSPR"));			
			while (cursorSymp.moveToNext()) {
				Calendar nextDatum=Calendar.getInstance();
				nextDatum.setTimeInMillis(cursorSymp.getLong(cursorSymp.getColumnIndex("DAT")));
				if (prevoYear==nextDatum.get(Calendar.YEAR)&&prevoMonth==nextDatum.get(Calendar.MONTH)&&prevoDay==nextDatum.get(Calendar.DAY_OF_MONTH)){
					 symp=symp +", "+cursorSymp.getInt(cursorSymp.getColumnIndex("IDSPR"));	
				}else{	
					pillYears.add(prevoYear);				
					pillMonths.add(prevoMonth);
					pillDays.add(prevoDay);	
					pillNames.add(symp);	 	
					prevoYear=nextDatum.get(Calendar.YEAR);				
					prevoMonth=nextDatum.get(Calendar.MONTH);
					prevoDay=nextDatum.get(Calendar.DAY_OF_MONTH);	
					symp=""+cursorSymp.getInt(cursorSymp.getColumnIndex("IDSPR"));							
					}
			}
			pillYears.add(prevoYear);				
			pillMonths.add(prevoMonth);
			pillDays.add(prevoDay);	
			pillNames.add(symp);	 	
		}
		cursorSymp.close();
		cursorTabletten = legacyDb.query("SPREVENT", null, null,
				null, null, null, null);
		// прыстыся до першоо запису
		if (cursorTabletten.moveToFirst()) {
			do {
				eventIds.add(cursorTabletten.getInt(0));	
				eventTypes.add(cursorTabletten.getString(1));	
			} while (cursorTabletten.moveToNext());
		}
		cursorTabletten.close();
		// Event rows are grouped by day into eventNames with the same flush-on-new-day and
		// flush-after-loop steps.
		cursorSymp = legacyDb.query("EVENT", null, null,
				null, null, null, "DAT");
		// прыстыся до першоо запису
		symp="";
		prevoDay=0;
		prevoMonth=0;
		prevoYear=0;		
		if (cursorSymp.moveToFirst()) {
			Calendar datum=Calendar.getInstance();
			datum.setTimeInMillis(cursorSymp.getLong(cursorSymp.getColumnIndex("DAT")));
			prevoYear=datum.get(Calendar.YEAR);				
			prevoMonth=datum.get(Calendar.MONTH);
			prevoDay=datum.get(Calendar.DAY_OF_MONTH);		
			symp=""+cursorSymp.getInt(cursorSymp.getColumnIndex("IDSPR"));			
			while (cursorSymp.moveToNext()) {
				Calendar nextDatum=Calendar.getInstance();
				nextDatum.setTimeInMillis(cursorSymp.getLong(cursorSymp.getColumnIndex("DAT")));
				if (prevoYear==nextDatum.get(Calendar.YEAR)&&prevoMonth==nextDatum.get(Calendar.MONTH)&&prevoDay==nextDatum.get(Calendar.DAY_OF_MONTH)){
					 symp=symp +", "+cursorSymp.getInt(cursorSymp.getColumnIndex("IDSPR"));	
				}else{	
					eventYears.add(prevoYear);				
					eventMonths.add(prevoMonth);
					eventDays.add(prevoDay);	
					eventNames.add(symp);	 	
					prevoYear=nextDatum.get(Calendar.YEAR);				
					prevoMonth=nextDatum.get(Calendar.MONTH);
					prevoDay=nextDatum.get(Calendar.DAY_OF_MONTH);	
					symp=""+cursorSymp.getInt(cursorSymp.getColumnIndex("IDSPR"));							
					}
			}
			eventYears.add(prevoYear);				
			eventMonths.add(prevoMonth);
			eventDays.add(prevoDay);	
			eventNames.add(symp);	 	
		}
		cursorSymp.close();
		legacyDb.close();		
}
		if (likeBaza.exists()){
		KicksDbHelper legacyHelper = new KicksDbHelper(context);
		SQLiteDatabase legacyDb;
		legacyDb = legacyHelper.getWritableDatabase();			
		Cursor cursor = legacyDb.query("KICKS", null, null,
				null, null, null, null);
		// прыстыся до першоо запису
		if (cursor.moveToFirst()) {
			do {
				// Column 0 is skipped; columns 1 to 4 give the start, end, duration text and kick
				// count.
				kickStarts.add(cursor.getLong(1));	
				kickEnds.add(cursor.getLong(2));	
				kickDurations.add(cursor.getString(3));
				kickCounts.add(cursor.getInt(4));	
							} while (cursor.moveToNext());
		}
		cursor.close();
		legacyDb.close();
}
try {
// CAL_DATA holds data per day keyed by Y, M and D, where M is the zero-based Calendar month. PILL,
// SYMP and EVENT hold comma-separated type ids, and SYMP_VAL holds the values in the same order as
// SYMP.
db.execSQL("create table CAL_DATA ("
		+ "ID integer primary key autoincrement,"
		+ "Y INTEGER, "
		+ "M INTEGER, "
		+ "D INTEGER, "
		+ "NOTE TEXT, "
		+ "PILL TEXT, "
		+ "SYMP TEXT, "
		+ "EVENT TEXT, "
		+ "SYMP_VAL TEXT" 
		+ ");");
if (likeBaza.exists()){
	ContentValues cv = new ContentValues();
// Notes are inserted first, one row each. Each pass overwrites the same four keys, so cv needs no
// clear; the loops below then merge into these rows by date.
for (int i=0;i<calendarNotes.size();i++){
	
	cv.put("Y",  (Integer) calendarYears.get(i));
	cv.put("M", (Integer) calendarMonths.get(i));	
	cv.put("D", (Integer) calendarDays.get(i));	
	cv.put("NOTE", (String) calendarNotes.get(i));	
	db.insert("CAL_DATA", null, cv);	
}
for (int i=0;i<symptomNames.size();i++){
	Cursor cc;
	cv.clear();
	// The date is matched by concatenating integers into the WHERE clause. If a row for that day
	// exists, only SYMP and SYMP_VAL are updated, because cv was just cleared, so a note already
	// on that row is kept. Otherwise a new row is inserted. When several rows share the date, the
	// update changes all of them.
	cc = db.query("CAL_DATA", null, "Y="+symptomYears.get(i)+ " AND M="+symptomMonths.get(i)+ " AND D="+symptomDays.get(i), null, null, null, null);	
	if (cc.moveToFirst()){	
	cv.put("SYMP_VAL", (String) symptomValues.get(i)); 	  
	cv.put("SYMP", (String) symptomNames.get(i)); 	 	  	
	db.update("CAL_DATA", cv, "Y="+symptomYears.get(i)+ " AND M="+symptomMonths.get(i)+ " AND D="+symptomDays.get(i), null);
	}else{	
	cv.put("Y",  (Integer) symptomYears.get(i));
	cv.put("M", (Integer) symptomMonths.get(i));	
	cv.put("D", (Integer) symptomDays.get(i));		
	cv.put("SYMP", (String) symptomNames.get(i));	
	cv.put("SYMP_VAL", (String) symptomValues.get(i));		  	
	db.insert("CAL_DATA", null, cv);	
	}
       cc.close();
}	
for (int i=0;i<pillNames.size();i++){
	Cursor cc;
	cv.clear();
	// Pills merge the same way: a day that already has a note or symptoms gets PILL set on that
	// row instead of a second row.
	cc = db.query("CAL_DATA", null, "Y="+pillYears.get(i)+ " AND M="+pillMonths.get(i)+ " AND D="+pillDays.get(i), null, null, null, null);	
	if (cc.moveToFirst()){	
	cv.put("PILL", (String) pillNames.get(i));   
    db.update("CAL_DATA", cv, "Y="+pillYears.get(i)+ " AND M="+pillMonths.get(i)+ " AND D="+pillDays.get(i), null);}
	else{	
	cv.put("Y",  (Integer) pillYears.get(i));
	cv.put("M", (Integer) pillMonths.get(i));	
	cv.put("D", (Integer) pillDays.get(i));		
	cv.put("PILL", (String) pillNames.get(i));	    	
	db.insert("CAL_DATA", null, cv);	
	}
     cc.close();
}
for (int i=0;i<eventNames.size();i++){
	Cursor cc;
	cv.clear();
	// Events are merged last and follow the same update-or-insert rule, so they attach to any row
	// created by the three loops above.
	cc = db.query("CAL_DATA", null, "Y="+eventYears.get(i)+ " AND M="+eventMonths.get(i)+ " AND D="+eventDays.get(i), null, null, null, null);	
	if (cc.moveToFirst()){	
	cv.put("EVENT", (String) eventNames.get(i));  
	db.update("CAL_DATA", cv, "Y="+eventYears.get(i)+ " AND M="+eventMonths.get(i)+ " AND D="+eventDays.get(i), null);
	}	else{	
	cv.put("Y",  (Integer) eventYears.get(i));
	cv.put("M", (Integer) eventMonths.get(i));	
	cv.put("D", (Integer) eventDays.get(i));		
	cv.put("EVENT", (String) eventNames.get(i));	 
	db.insert("CAL_DATA", null, cv);	
	}
	cc.close();
}	
}	
} catch (Exception e) {
}
try {
// Week numbers and weights are copied one row each, with no merging by week.
db.execSQL("create table WEIGHT_DATA ("
		+ "ID integer primary key autoincrement,"
		+ "WEEK INTEGER, "
		+ "W REAL" 
		+ ");");
if (likeBaza.exists()){
	ContentValues cv = new ContentValues();
for (int i=0;i<weightWeeks.size();i++){
	cv.put("WEEK",  (Integer) weightWeeks.get(i));
	cv.put("W", (Float) weightValues.get(i));		
	db.insert("WEIGHT_DATA", null, cv);	
}
}	
} catch (Exception e) {
}
try {
db.execSQL("create table SETTINGS_MENU ("
		+ "ID integer primary key autoincrement,"
		+ "MENU_VISIBLE INTEGER, "
		+ "MENU_NPP INTEGER" 
		+ ");");
// Six menu rows are added, all visible, with MENU_NPP numbered 0 to 5.
for (int i=0;i<6;i++){
	ContentValues cv = new ContentValues();
	cv.put("MENU_VISIBLE",  1);
	cv.put("MENU_NPP", i);		
	db.insert("SETTINGS_MENU", null, cv);	
}	
} catch (Exception e) {
}
try {
db.execSQL("CREATE TABLE LIST (" + 
		"id INTEGER PRIMARY KEY AUTOINCREMENT,  " +
		"NAME TEXT, " +
		"SEL INTEGER, "+
		"KAT INTEGER " +
		" );" );		
		ContentValues cv = new ContentValues();
		// Imported list items keep their selection flag and all get category 10. Without
		// dbpreg2.db the list is built from resource defaults instead.
		if (likeBaza.exists()){
			for (int i=0;i<listIds.size();i++){
				cv.put("NAME", ""+listNames.get(i));
			    cv.put("SEL", (Integer) listSelections.get(i));
		        cv.put("KAT", 10);
				db.insert("LIST", null, cv);	
			}
			} 
		else{				
			// Categories are read from list_kat at the same index as the item, so list_kat needs
			// at least as many entries as list. A shorter array throws, and the catch below ends
			// seeding with only the rows already inserted.
			for (int i=0;i <defaultListItems.length; i++){
				cv.put("NAME", ""+defaultListItems[i]);
				cv.put("SEL",0);
				cv.put("KAT", defaultListCategories[i]);
				db.insert("LIST", null, cv);				
			}	
			}
	} catch (Exception e) {
	}	

try {
	db.execSQL("CREATE TABLE KICKS (" + 
			"id INTEGER PRIMARY KEY AUTOINCREMENT,  " +
			"DAT REAL, " +
			"END REAL, "+
			"DUR TEXT, "+
			"KICK INTEGER " +
			" );" );			
	if (likeBaza.exists()){
		ContentValues cv = new ContentValues();
		for (int i=0;i<kickStarts.size();i++){
			// DAT is passed as the text form of the long. The column has REAL affinity, so SQLite
			// stores well-formed numeric text as a number.
			cv.put("DAT", ""+kickStarts.get(i));
		    cv.put("END", (Long) kickEnds.get(i));
			cv.put("DUR", (String)kickDurations.get(i));
			cv.put("KICK", (Integer)kickCounts.get(i));		
			db.insert("KICKS", null, cv);				
			}
		}	
} catch (Exception e) {
}	
try {
	db.execSQL("CREATE TABLE PREF (" + 
			"id INTEGER PRIMARY KEY AUTOINCREMENT,  " +
			"NAME TEXT, " +
			" YL INTEGER, " +
			" ML INTEGER, " +
			" DL INTEGER, " +
			" VID INREGER, "+
			" WEEK INTEGER, "+
			" DAY INTEGER, "+
			" YT INTEGER, " +
			" MT INTEGER, " +
			" DT INTEGER, " +
			" YD INTEGER, " +
			" MD INTEGER, " +
			" DD INTEGER, " +
			" VES REAL, " +
			" HEIGHT REAL, " +
			" MVES INTEGER, " +	
			" MHEIGHT INTEGER, " +	
			" DAYB INTEGER, " +	
			" MB INTEGER, " +
			" YB INTEGER, " +
			" HB INTEGER, " +
			" MINB INTEGER, " +
			" BABYBIRTH INTEGER"+
			");" );			
		ContentValues cv = new ContentValues();
		// A PREF row is written only when the myYear2 preference is not "0". Values are kept in
		// preferences as strings and parsed here, so a non-numeric value throws, and the catch
		// leaves PREF empty but created.
		String startYear=prefs.getString("myYear2", "0");
		if(!startYear.equals("0")){
			cv.put("VID", 1);
			cv.put("YL", Integer.parseInt(prefs.getString("myYear2", "0")));
			cv.put("ML", Integer.parseInt(prefs.getString("myMonth2", "0")));
			cv.put("DL", Integer.parseInt(prefs.getString("myDay2", "0")));
			Calendar datum=Calendar.getInstance();
			cv.put("DT", datum.get(Calendar.DAY_OF_MONTH));
			cv.put("MT", datum.get(Calendar.MONTH));
			cv.put("YT", datum.get(Calendar.YEAR));
			cv.put("DD", Integer.parseInt(prefs.getString("myDay2", "0")) + 280);
			cv.put("MD", Integer.parseInt(prefs.getString("myMonth2", "0")));
			cv.put("YD", Integer.parseInt(prefs.getString("myYear2", "0")));
			Calendar startDate=Calendar.getInstance();
			// The start date is set from the same stored year, month and day at 00:00:00.
			startDate.set(Integer.parseInt(prefs.getString("myYear2", "0")),Integer.parseInt(prefs.getString("myMonth2", "0")), Integer.parseInt(prefs.getString("myDay2", "0")),0,0,0);
			// WEEK is the fractional number of weeks elapsed, with 10 seconds added to the
			// difference. DAY reuses that difference, does a whole-day long division and subtracts
			// whole weeks. For 17 days and a few hours, elapsedWeeks is about 2.4, the whole-day
			// count is 17, and DAY = 17 − 2×7 = 3.
			Float elapsedWeeks =(datum.getTimeInMillis() + 10 * DateUtils.SECOND_IN_MILLIS-startDate.getTimeInMillis())/(DateUtils.DAY_IN_MILLIS*7f);
			cv.put("DAY", (float) ((datum.getTimeInMillis() + 10 * DateUtils.SECOND_IN_MILLIS-startDate.getTimeInMillis())/DateUtils.DAY_IN_MILLIS-elapsedWeeks.intValue()*7));
			cv.put("WEEK", elapsedWeeks);
			String weightUnit=prefs.getString("Weight","");
			if(weightUnit.equals(context.getResources().getString(R.string.old_lb))){	
			cv.put("MVES", 1);
			cv.put("VES", UnitConverter.poundsToKg(Float.parseFloat(prefs.getString("myWeig", "0"))));
			// In pound mode, height is taken as total inches, cut to an int and split into feet
			// and inches; 65 becomes 5 feet 5 inches before UnitConverter.feetInchesToCm. MVES
			// records which unit mode was active.
			cv.put("HEIGHT", UnitConverter.feetInchesToCm((int)Float.parseFloat(prefs.getString("myHeight", "0"))/12, (int)Float.parseFloat(prefs.getString("myHeight", "0"))%12));
			}
			else{
				cv.put("MVES", 0);
				cv.put("VES", Float.parseFloat(prefs.getString("myWeig", "0")));
				cv.put("HEIGHT", Float.parseFloat(prefs.getString("myHeight", "0")));	
			}
			// Birth date and time fields are read as ints from preferences and default to 0 when
			// absent.
			cv.put("DAYB", prefs.getInt("DayB", 0));
			cv.put("MB", prefs.getInt("MonthB", 0));
			cv.put("YB", prefs.getInt("YearB", 0));
			cv.put("HB", prefs.getInt("HB", 0));
			cv.put("MINB", prefs.getInt("MinB", 0));
	
		db.insert("PREF", null, cv);
		}
} catch (Exception e) {
}	
	
	 try {
             // These four tables share one try block, so if one CREATE fails, the ones after it in
             // the block are not attempted.
             db.execSQL("CREATE TABLE LIKE_NAME (" + 
                     "id INTEGER PRIMARY KEY AUTOINCREMENT,  " +
                     "NAME TEXT, " +
                     "LINK TEXT, " +
                     "COUNTRY TEXT, " +
                     "DESCR TEXT, " +
                     "BG INTEGER " +
                     " );" );
 
             db.execSQL("CREATE TABLE CONTRA (" + 
                     "id INTEGER PRIMARY KEY AUTOINCREMENT,  " +
                     "START REAL, " +
                     "END REAL" +
                     ");" );
 
             db.execSQL("CREATE TABLE PHOTO (" + 
                     "id INTEGER PRIMARY KEY AUTOINCREMENT,  " +
                     "MONTH INTEGER, " +
                     "PATH TEXT"+
                     ");" );
             db.execSQL("CREATE TABLE NOTIFI (" + 
                     "id INTEGER PRIMARY KEY AUTOINCREMENT,  " +
                     "H INTEGER, " +
                     "MIN INTEGER," +
                     "TITLE TEXT, " +
                     "FLAG INTEGER" +
                     ");" );
	
          
	 } catch (Exception e) {
	}
        
	try {
	db.execSQL("CREATE TABLE SPRPILL (" + 
			"id INTEGER PRIMARY KEY AUTOINCREMENT, " +
			"NAME TEXT" +
			");" );

			// Like SPRSYMP, imported pill and event types keep their original ids, so the id
			// strings in CAL_DATA.PILL and CAL_DATA.EVENT still resolve. Without the legacy
			// database, SPRPILL and SPREVENT are seeded from resources.
			if (likeBaza.exists()){
			for (int i=0;i<pillIds.size();i++){
			ContentValues cv = new ContentValues();
			cv.put("id", (Integer)pillIds.get(i));
			cv.put("NAME", (String)pillTypes.get(i));
			db.insert("SPRPILL", null, cv);
			}
			}
			else{
			// Default types are inserted in resource order into an empty AUTOINCREMENT table, so
			// they get ids 1, 2, 3 and so on in that order.
			for (String type : pillTypeNames) {		
			ContentValues cv = new ContentValues();
			cv.put("NAME", type);
			db.insert("SPRPILL", null, cv);
			}
			}
	 } catch (Exception e) {
	}
	
	try {
		db.execSQL("CREATE TABLE SPRSYMP (" + 
				"id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"NAME TEXT" +
				");" );
				if (likeBaza.exists()){
				ContentValues ccv = new ContentValues();
				// symptomIds and symptomTypes are read by the same index; each id is written
				// explicitly instead of being left to autoincrement.
				for (int i=0;i<symptomIds.size();i++){
					ccv.put("id", (Integer)symptomIds.get(i));
				    ccv.put("NAME", (String)symptomTypes.get(i));
					db.insert("SPRSYMP", null, ccv);
				}
				}
				else{
				for(String type : symptomTypeNames) {		
						ContentValues ccv = new ContentValues();
						ccv.put("NAME", type);	
					    db.insert("SPRSYMP", null, ccv);
					}			
		 	}
		 } catch (Exception e) {
		}
		
	try {
		db.execSQL("CREATE TABLE SPREVENT (" + 
				"id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"NAME TEXT" +
				");" );

				if (likeBaza.exists()){
				for (int i=0;i<eventIds.size();i++){
				ContentValues cv = new ContentValues();
				cv.put("id", (Integer)eventIds.get(i));
				cv.put("NAME", (String)eventTypes.get(i));
				db.insert("SPREVENT", null, cv);
				}
				}
				else{
				for (String type : eventTypeNames) {		
				ContentValues cv = new ContentValues();
				cv.put("NAME", type);
				db.insert("SPREVENT", null, cv);
				}
				}
		 } catch (Exception e) {
		}
	try {      
		db.execSQL("CREATE TABLE NOTIF ("	
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "H INTEGER, "	
                + "M INTEGER, "	
                + "DAY INTEGER, "
                + "MONTH INTEGER, "
                + "YEAR INTEGER, "                                            
                + "R_DAY INTEGER, "
                + "R_WEEK INTEGER, "
                + "C INTEGER, "
                + "TEXT_NOTIFI TEXT, "
                + "FLAG INTEGER );");
ContentValues cv = new ContentValues();
// Every default notification is dated today, at minute 0 of its hour, with FLAG 0.
Calendar c = Calendar.getInstance();
Log.e("sss", ""+c.get(Calendar.DAY_OF_MONTH)+"-"+c.get(Calendar.MONTH)+"-"+c.get(Calendar.YEAR));
	for (int i=0;i<repeatDays.length;i++){	
		cv.put("H", notifHours[i]);
		cv.put("M", 0);
		cv.put("DAY", c.get(Calendar.DAY_OF_MONTH));
		cv.put("MONTH", c.get(Calendar.MONTH));
		cv.put("YEAR", c.get(Calendar.YEAR));
		cv.put("R_DAY", repeatDays[i]);
		cv.put("R_WEEK", repeatWeeks[i]);
		cv.put("C", notifCodes[i]);
		cv.put("TEXT_NOTIFI", notifTexts[i]);
		cv.put("FLAG", 0);		
	    long rowID = db.insert("NOTIF", null, cv);
	    Log.e("iii", rowID+"");
	}
	} catch (Exception e) {
	}
	try {      
		db.execSQL("CREATE TABLE LIKE_POST ("	
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "ID_POST INTEGER, "	
                + "TITLE TEXT, "	
                + "POST TEXT, "
                + "LINK TEXT, "
                + "IMG TEXT, "                                            
                + "KAT INTEGER, "
                + "DAT TEXT, "
                + "NAME TEXT);");	
	} catch (Exception e) {
	}
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	// Only the step from version 1 to 2 adds tables here; any other pair of versions goes straight
	// to onCreate.
	if (oldVersion == 1 && newVersion == 2) {
		
		try {
		    db.execSQL("CREATE TABLE NOTIF ("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "H INTEGER, "	
                    + "M INTEGER, "	
                    + "DAY INTEGER, "
                    + "MONTH INTEGER, "
                    + "YEAR INTEGER, "                                            
                    + "R_DAY INTEGER, "
                    + "R_WEEK INTEGER, "
                    + "C INTEGER, "
                    + "TEXT_NOTIFI TEXT, "
                    + "FLAG INTEGER );");
	    // Seeds NOTIF with the same seven rows as onCreate. The table now exists, so the NOTIF
	    // block in the onCreate call below fails its CREATE and does not add a second set.
	    ContentValues cv = new ContentValues();
	    Calendar c = Calendar.getInstance();
	
	    	for (int i=0;i<repeatDays.length;i++){	
	    		cv.put("H", notifHours[i]);
	    		cv.put("M", 0);
	    		cv.put("DAY", c.get(Calendar.DAY_OF_MONTH));
	    		cv.put("MONTH", c.get(Calendar.MONTH));
	    		cv.put("YEAR", c.get(Calendar.YEAR));
	    		cv.put("R_DAY", repeatDays[i]);
	    		cv.put("R_WEEK", repeatWeeks[i]);
	    		cv.put("C", notifCodes[i]);
	    		cv.put("TEXT_NOTIFI", notifTexts[i]);
	    		cv.put("FLAG", 0);		
	    	    long rowID = db.insert("NOTIF", null, cv);
	    	    Log.e("iii", rowID+"");
	    	}
	    	} catch (Exception e) {
			}
	    	try {      
	    		db.execSQL("CREATE TABLE LIKE_POST ("	
                        + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "ID_POST INTEGER, "	
                        + "TITLE TEXT, "	
                        + "POST TEXT, "
                        + "LINK TEXT, "
                        + "IMG TEXT, "                                            
                        + "KAT INTEGER, "
                        + "DAT TEXT, "
                        + "NAME TEXT);");	
	    	} catch (Exception e) {
		}
		}
		// onCreate runs after every upgrade. Tables that already exist make their CREATE throw, so
		// their rows are neither touched nor reseeded, while any table missing from the file is
		// created and seeded. If dbpreg2.db still exists, its data is read again but written only
		// into the tables created in this call.
		onCreate(db);
	}

}
