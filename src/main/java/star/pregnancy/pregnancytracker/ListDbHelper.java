/*
 * Creates the list database at version 1 with a table of names and a sel flag. On first creation
 * it is seeded with one row per string in the ArrayList array resource, each with sel 0.
 */
package star.pregnancy.pregnancytracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ListDbHelper extends SQLiteOpenHelper{

	private Context context;

	public ListDbHelper(Context context) {
		super(context, "list.db", null, 1);
		this.context=context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL("CREATE TABLE list (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
		"name TEXT, sel INTEGER"+");");
		
		// A single ContentValues is reused, and both keys are overwritten on each pass, so every
		// insert carries the current string.
		ContentValues cv = new ContentValues();

		String[] saveInfo = context.getResources().getStringArray(R.array.ArrayList);
		for (String string : saveInfo) {
			cv.put("name", ""+string);
			cv.put("sel", 0);
			db.insert("list", null, cv);
		}
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		//oldVersion - старая версия, newVersion - новая версия		
	}



}
