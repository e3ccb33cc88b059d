/*
 * Lists kick records from the KICKS table, newest first, in a RecyclerView and filters them as
 * text is typed into the search box. onCreate picks the date and time patterns, opens the database
 * (kept open until onDestroy), fills entries through loadKicks and binds the adapter to that list.
 * Each search change rebuilds filteredEntries and hands it to the adapter. confirmDelete asks
 * before passing a row id to the delete listener.
 */
package star.pregnancy.pregnancytracker;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import star.pregnancy.pregnancytracker.adapter.KicksAdapter;
import star.pregnancy.pregnancytracker.util.NamedOption;

public class StarListKicks extends android.support.v7.app.AppCompatActivity implements SearchView.OnQueryTextListener
{
    /**
     * Must be set before loadKicks runs, because every label is formatted with it; onCreate
     * assigns it first.
     */
    private String timeFormatPattern;
    KicksAdapter adapter;
    List items = new ArrayList();
    Context context;
    /**
     * Opened in onCreate and closed in onDestroy, so it stays usable for the whole life of the
     * screen.
     */
    SQLiteDatabase database;
    private String dateFormatPattern;
    private PregnancyDbHelper dbHelper;
    private RecyclerView recyclerView;
    private SharedPreferences prefs;
    private Toolbar toolbar;
    /**
     * The entries matching filter, shown while a search is active.
     */
    final List filteredEntries = new ArrayList();
    List entries = new ArrayList();
    List unusedList = new ArrayList();
    String filter = "";
    /**
     * How many entries matched the last search.
     */
    int count = 0;
    List selected = new ArrayList();

    /**
     * The id is passed unchanged to KickDeleteDialogListener; the positive button text is a fixed
     * "Ok" while the other texts come from resources.
     */
    public void confirmDelete(final int id)
    {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.do_you_want));
        builder.setTitle(context.getString(R.string.delete));
        builder.setPositiveButton("Ok", new KickDeleteDialogListener(this, id));
        builder.setNegativeButton(context.getString(R.string.cancel), new KicksDialogDismissListener(this));
        builder.show();
    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {
        Log.e("onQueryTextSubmi", "q" + query);
        // Returning false leaves submit handling to the SearchView, since filtering already
        // happens on every change.
        return false;
    }

    /**
     * Narrows the list to the entries whose date, time or kick text contains the typed text. An
     * empty query matches every entry, so clearing the search shows the whole list again.
     */
    @Override
    public boolean onQueryTextChange(String newText)
    {
        filter = newText.toLowerCase();
        filteredEntries.clear();
        for (Object entry : entries)
        {
            NamedOption kick = (NamedOption) entry;
            // Both sides are lower-cased, so matching ignores case. The fields are joined with
            // spaces, so a query that spans the end of the time and the start of the next field
            // can also match.
            if ((kick.label + " " + kick.hint + " " + kick.detail).toLowerCase().contains(filter))
            {
                filteredEntries.add(kick);
            }
        }
        count = filteredEntries.size();
        // The adapter is switched to the filtered list. filteredEntries is final and is cleared
        // and refilled in place, so the adapter always holds the same list object.
        adapter.setItems(filteredEntries);
        adapter.notifyDataSetChanged();
        return true;
    }

    void loadKicks()
    {
        entries.clear();

        // Rows come back in ascending DAT order, and walking from the last row to the first puts
        // the newest kick at the top.
        Cursor cursor = database.query("KICKS", null, null, null, null, null, "DAT");
        Calendar cal = Calendar.getInstance();
        if (cursor.moveToLast())
        {

            do
            {
                // Column 1 holds the time in milliseconds; one Calendar is reused for every row
                // because only its formatted text is kept.
                cal.setTimeInMillis(cursor.getLong(1));
                // The label is the formatted date and time, the hint and detail come from columns
                // 3 and 4, and column 0 is the row id.
                entries.add(new NamedOption(DateFormat.format(dateFormatPattern + " " + timeFormatPattern, cal).toString(), cursor.getString(3), cursor.getString(4), cursor.getInt(0)));

            } while (cursor.moveToPrevious());
        }
        cursor.close();

        Log.e("items", "i" + entries.size());
    }

    @Override
    @SuppressLint("NewApi") protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        setTheme(ThemeStyles.styleForIndex(prefs.getInt("theme", 0)));
        setContentView(R.layout.list_kick);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        context = this;
        // Follows the system 24-hour setting; otherwise a 12-hour clock with an AM/PM marker is
        // used.
        if (android.text.format.DateFormat.is24HourFormat(context))
        {
            timeFormatPattern = "kk:mm";
        } else
        {
            timeFormatPattern = "hh:mm a";
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setTitle(getString(R.string.report));
        // The system short date format is cast to SimpleDateFormat to get its localized pattern,
        // which is then joined with the time pattern in loadKicks.
        dateFormatPattern = ((SimpleDateFormat) android.text.format.DateFormat.getDateFormat(getApplicationContext())).toLocalizedPattern();


        dbHelper = new PregnancyDbHelper(context);
        database = dbHelper.getWritableDatabase();

        // Has to run after both patterns are set and the database is open, and before the adapter
        // is created over entries.
        loadKicks();
        recyclerView = (RecyclerView) findViewById(R.id.List);
        recyclerView.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(context));

        adapter = new KicksAdapter(context, entries);

        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(context));
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB) @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.search, menu);

        // Search listeners are attached only on API level 11 and above; on older devices the
        // inflated menu has no live search.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {

            MenuItem searchItem = menu.findItem(R.id.action_search);



            SearchView searchView = (SearchView) searchItem.getActionView();
            searchView.setOnCloseListener(new SearchCloseListener(this));
            searchView.setOnQueryTextListener(this);
        }
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = false;
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Closes the connection opened in onCreate after the activity's own teardown.
        database.close();
    }

}
