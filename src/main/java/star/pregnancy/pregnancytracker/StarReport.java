/*
 * Builds a day-by-day report of notes, symptoms, pills and events from the pregnancy database for
 * a date range and shows it in a RecyclerView. onCreate sets the default range and opens the
 * database. It then calls loadEntries, which fills the entries list that ReportAdapter receives.
 * The date buttons and date listeners are built with this activity, and this activity is also the
 * search view's query listener.
 */
package star.pregnancy.pregnancytracker;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import star.pregnancy.pregnancytracker.adapter.ReportAdapter;
import star.pregnancy.pregnancytracker.model.ReportItem;
import star.pregnancy.pregnancytracker.util.AdHelper;

@SuppressLint("NewApi")
public class StarReport extends android.support.v7.app.AppCompatActivity implements SearchView.OnQueryTextListener {
	private Toolbar toolbar;     
	/**
	 * Range bounds in epoch milliseconds; loadEntries walks from endDate back to startDate.
	 */
	long startDate;
	long endDate;
	final List<ReportItem> displayedEntries = new ArrayList<ReportItem>();
	ReportAdapter adapter;
	Context context;
	private RecyclerView recyclerView;
	private SQLiteDatabase database;
	private PregnancyDbHelper dbHelper;
	/**
	 * Report rows in newest-first order, rebuilt from scratch by each loadEntries call.
	 */
	List<ReportItem> entries = new ArrayList<ReportItem>();
	List symptomList = new ArrayList();
	List pillList = new ArrayList();
	DatePickerDialog.OnDateSetListener startDateListener = new ReportStartDateSetListener(this);
	DatePickerDialog.OnDateSetListener endDateListener = new ReportEndDateSetListener(this);
	String filter ="";
	List eventList = new ArrayList();
	Button startButton, endButton;
	int matchCount = 0;
	List noteList = new ArrayList(), dateList = new ArrayList();
	private SharedPreferences preferences;


	@Override
	public boolean onQueryTextSubmit(String query) {
		Log.e("onQueryTextSubmi", "q"+query);
		return false;
	}

	/**
	 * Keeps in displayedEntries, and shows, the days whose text contains the query, ignoring case.
	 */
	@Override
	public boolean onQueryTextChange(String newText) {
		filter = newText;
		displayedEntries.clear();
		for (ReportItem item : entries) {
			String text = item.day + " " + item.dayOfWeek + " " + item.title + " " + item.note + " " + item.symptoms + " " + item.pill + " " + item.event;
			if (text.toLowerCase().contains(filter.toLowerCase())) {
				displayedEntries.add(item);
			}
		}
		adapter.updateItems(displayedEntries);
		adapter.notifyDataSetChanged();
		return true;
	}
	/**
	 * Walks backwards one day at a time from endDate to startDate, keeping cal and longTime in
	 * step. For each day it reads the CAL_DATA row matching that day, month and year. The
	 * comma-separated id lists in SYMP, PILL and EVENT become names from SPRSYMP, SPRPILL and
	 * SPREVENT, and the results are appended to entries as ReportItem rows.
	 */
	void loadEntries() {
		entries.clear();
		long longTime = endDate;
		Calendar periodCal = Calendar.getInstance();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(longTime);
		for (; longTime >= startDate; longTime = longTime - DateUtils.DAY_IN_MILLIS) {
			Log.e("kkk", ""+DateFormat.format("dd MMMM yyyy", cal));
			int currentDay = cal.get(Calendar.DAY_OF_MONTH);
			int currentMonth = cal.get(Calendar.MONTH);
			int currentYear= cal.get(Calendar.YEAR);
			String monthText = DateFormat.format("MMM, yyyy", cal).toString();
			String note="", pills = "",symptoms = "";

			// M is matched against Calendar.MONTH, which counts January as 0, so rows must store
			// months the same way; only the first matching row is read.
			Cursor c = database.query("CAL_DATA", null, "("+"D="+currentDay+ " AND M="+currentMonth+ " AND Y="+currentYear+") ", null, null, null, null);
			if(c.moveToFirst()) {
				periodCal.set(c.getInt(1),c.getInt(2),c.getInt(3), 0, 0, 0);

				if(c.getString(c.getColumnIndex("NOTE")) != null && c.getString(c.getColumnIndex("NOTE")).length()>0) {
					note = c.getString(c.getColumnIndex("NOTE"));

				}



				if(c.getString(c.getColumnIndex("SYMP")) != null && c.getString(c.getColumnIndex("SYMP")).length()>0) {
					// SYMP and SYMP_VAL are parallel lists split on comma-space; the j-th value
					// grades the j-th symptom.
					String[] sympArray = c.getString(c.getColumnIndex("SYMP")).split(", ");
					String[] symp_valArray = c.getString(c.getColumnIndex("SYMP_VAL")).split(", ");
					StringBuilder symps = new StringBuilder();

					for(int j = 0; j < sympArray.length; j++) {
						Cursor c_s = database.query("SPRSYMP", null, "id="+sympArray[j]	, null, null, null, null);
						if(c_s.moveToFirst()) {
							String grad = "";
							// Grade 1 gives one plus, 2 gives two, and any other value gives
							// three. Ids 4, 7 with values 2, 1 become the name of row 4 followed
							// by " + +", then ", ", then the name of row 7 followed by " +". Each
							// name is column 1 of its SPRSYMP row.
							if(Integer.parseInt(symp_valArray[j])==1) {
								grad = " +";
							} else if(Integer.parseInt(symp_valArray[j])==2) {
								grad = " + +";
							}
							else {
								grad = " + + +";
							}
							symps.append(c_s.getString(1)+grad);
							// The separator is left off only after the last id; an id with no
							// matching row adds nothing.
							if(j!=sympArray.length-1) {
								symps.append(", ");
							}
						}
						c_s.close();	
					}

					symptoms = symps.toString();


				}


				if(c.getString(c.getColumnIndex("PILL")) != null && c.getString(c.getColumnIndex("PILL")).length()>0) {
					String[] pillArray = c.getString(c.getColumnIndex("PILL")).split(", ");
					StringBuilder pils = new StringBuilder();

					for(int j = 0; j < pillArray.length; j++) {
						// Pill ids are resolved the same way against SPRPILL, taking column 1 as
						// the name.
						Cursor c_s = database.query("SPRPILL", null, "id="+pillArray[j]	, null, null, null, null);
						if(c_s.moveToFirst()) {

							pils.append(c_s.getString(1));
							if(j!=pillArray.length-1) {
								pils.append(", ");
							}
						}
						c_s.close();	
					}

					pills = pils.toString();



				}

				if(c.getString(c.getColumnIndex("EVENT")) != null && c.getString(c.getColumnIndex("EVENT")).length()>0) {
					String[] eventArray = c.getString(c.getColumnIndex("EVENT")).split(", ");
					StringBuilder ev = new StringBuilder();

					for(int j = 0; j < eventArray.length; j++) {
						Cursor c_s = database.query("SPREVENT", null, "id="+eventArray[j]	, null, null, null, null);
						if(c_s.moveToFirst()) {

							ev.append(c_s.getString(1));
							if(j!=eventArray.length-1) {
								ev.append(", ");
							}
						}
						c_s.close();	
					}

					String events = ev.toString();
					c.close();
					String day = DateFormat.format("dd",cal).toString();

					String dayNameCal = DateFormat.format("EE",cal).toString();
					if((note !=null && !note.equals(""))||(pills!=null && !pills.equals("") || symptoms!=null && !symptoms.equals("") || events !=null && !events.equals(""))) {
						entries.add(new ReportItem(day,dayNameCal, monthText, note, pills,symptoms, events));
					}

					cal.add(Calendar.DAY_OF_MONTH, -1);
					continue;
				}
			}

			c.close();
			String day = DateFormat.format("dd",cal).toString();
			String dayNameCal = DateFormat.format("EE",cal).toString();
			// A day without events gets its one row here, even when all fields are empty, with
			// events left blank. It then steps cal back a day to match the loop's
			// decrement of longTime.
			entries.add(new ReportItem(day, dayNameCal, monthText, note, pills,symptoms,""));
			cal.add(Calendar.DAY_OF_MONTH, -1);
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	protected void onDestroy() {
		dbHelper.close();
		super.onDestroy();
	}
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = PreferenceManager.getDefaultSharedPreferences(this); 
		// The theme is applied before setContentView so the layout inflates with it.
		setTheme(ThemeStyles.styleForIndex(preferences.getInt("theme", 0)));
		setContentView(R.layout.report);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		toolbar = (Toolbar) findViewById(R.id.toolbar);    
		context = this;
		setSupportActionBar(toolbar);    
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);

		getSupportActionBar().setTitle(getString(R.string.report));

		startButton = (Button) findViewById(R.id.start);
		endButton = (Button) findViewById(R.id.end);
		startButton.setOnClickListener(new ReportStartDateClickListener(this));
		endButton.setOnClickListener(new ReportEndDateClickListener(this));

		// Default range: in month N it runs from day 1 of month N-3 to the last day of month N,
		// and both bounds keep the current time of day.
		Calendar cal = Calendar.getInstance();

		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.add(Calendar.MONTH, -3);

		startDate = cal.getTimeInMillis();
		startButton.setText(DateFormat.format("MMM d, yyyy", cal).toString());
		cal.add(Calendar.MONTH, +3);
		// getActualMaximum is read after moving back to the current month, so it gives that
		// month's own length of 28 to 31 days.
		cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		endDate = cal.getTimeInMillis();
		endButton.setText(DateFormat.format("MMM d, yyyy", cal).toString());


		// The database must be open before loadEntries, which queries it for every day of the
		// range.
		dbHelper = new PregnancyDbHelper(context);
		database = dbHelper.getWritableDatabase();     

		FloatingActionButton fab_add = (FloatingActionButton) findViewById(R.id.fab1);
		fab_add.setOnClickListener(new ReportShareClickListener(this));


		loadEntries();

		recyclerView = (RecyclerView) findViewById(R.id.List);
		recyclerView.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(context));


		// The adapter is given entries after loadEntries has filled it.
		adapter = new ReportAdapter(context,entries);
		recyclerView.setAdapter(adapter);

		AdView adView = (AdView) findViewById(R.id.adView);
		AdHelper.loadBanner(adView);
	}
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.search, menu);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
			SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

			searchView.setOnCloseListener(new ReportSearchClearListener(this));
			searchView.setOnQueryTextListener(this);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
