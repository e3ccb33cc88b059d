/*
 * Shows a checklist of items for one of three categories, chosen from a toolbar spinner and stored
 * in the LIST table. loadCategory fills the items list that the CheckListAdapter was built on, so
 * that list is cleared and refilled in place, and the adapter is notified afterwards, as onResume
 * does. The spinner, list-selection, long-click and add-button listeners each receive this
 * activity and work through its fields, such as selectedCategory and items. showResult opens a
 * delete confirmation whose two buttons are handled by separate listener classes.
 */
package star.pregnancy.pregnancytracker;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import star.pregnancy.pregnancytracker.adapter.CheckListAdapter;
import star.pregnancy.pregnancytracker.util.AdHelper;
import star.pregnancy.pregnancytracker.util.ChecklistEntry;

public class StarListPreg extends android.support.v7.app.AppCompatActivity {
    SQLiteDatabase db;
    ListView listView;
    @SuppressWarnings("rawtypes")
    List pendingItems = new ArrayList();

    public File dbFile;

    ArrayList selections = new ArrayList();
    @SuppressWarnings("rawtypes")
    public ArrayList categories;
    /**
     * Zero-based spinner index of the category on screen; loadCategory maps it to the KAT value
     * index + 1.
     */
    public int selectedCategory = 0;
    int selectedPosition;

    private Cursor cursor;
    Spinner categorySpinner;
    View divider;
    int lastSelection;
    /**
     * Shared by reference with the adapter created in onCreate, so it is cleared and refilled
     * rather than replaced.
     */
    public ArrayList items = new ArrayList();
    CheckListAdapter adapter;

    private SharedPreferences prefs;


    private Toolbar toolbar;



    public void loadCategory(int pos) {
        int i = 0;
        items.clear();
        Log.e("fill", "" + pos);
        // Spinner position 0..2 becomes KAT 1..3, so pos 1 selects KAT=2. Sorting on SEL first
        // puts rows with SEL 0 ahead of rows with SEL 1, and NAME orders the rows within each
        // group.
        cursor = db.query("LIST", null, "KAT=" + (pos + 1), null, null, null, "SEL, NAME");
        if (cursor.moveToFirst()) {
            do {
                // Columns are read by position: 0 is the id, 1 the name, 2 the SEL flag and 3 a
                // further integer passed to ChecklistEntry.
                selections.add(i, cursor.getInt(2));
                // Only a SEL value of exactly 1 counts as checked; any other value gives false.
                items.add(new ChecklistEntry(cursor.getInt(0), cursor.getString(1), cursor.getInt(2) == 1, cursor.getInt(3)));
                i++;
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    public void add(View v) {
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int theme = prefs.getInt("theme", 0);
        setTheme(ThemeStyles.styleForIndex(theme));


        setContentView(R.layout.listpreg);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.bag));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        db = (new PregnancyDbHelper(this)).getWritableDatabase();
        categories = new ArrayList();
        categories.add(getString(R.string.kat1));
        categories.add(getString(R.string.kat2));
        categories.add(getString(R.string.kat3));
        categorySpinner = (Spinner) findViewById(R.id.spinner_nav);
        ArrayAdapter arrayadapter = new ArrayAdapter(this, R.layout.item_spin, categories);
        arrayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(arrayadapter);

        dbFile = getDatabasePath("list.db");
        divider = (View) findViewById(R.id.line);

        adapter = new CheckListAdapter(this, items);
        listView = (ListView) findViewById(R.id.lvApp4);
        listView.setAdapter(adapter);
        listView.setOnItemSelectedListener(new ItemSelectedListener(this));
        listView.setOnItemLongClickListener(new ItemLongClickListener(this));
        FloatingActionButton fab = (FloatingActionButton) this.findViewById(R.id.fab);

        fab.setOnClickListener(new AddItemClickListener(this));

        categorySpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdHelper.loadBanner(mAdView);


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // Every menu item is reported as handled, but only the home arrow has an effect, which is
        // to close the screen.
        return true;
    }


    @Override
    protected void onResume() {
        // Reloads from the database each time the screen returns to the front, so changes made
        // while it was hidden appear; the adapter is notified only after the refill.
        loadCategory(selectedCategory);
        adapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        db.close();
        adapter.database.close();
        super.onDestroy();
    }


    public void showResult(View v) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(R.string.delete);
        // Only the activity is passed to the button listeners; the dialog itself carries no item.
        alert.setPositiveButton(R.string.ok,new DeleteItemConfirmListener(this));
        alert.setNegativeButton(R.string.cancel,new DeleteItemCancelListener(this));
      alert.show();
    }

}
