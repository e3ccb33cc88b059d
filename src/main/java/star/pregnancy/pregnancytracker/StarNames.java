/*
 * Shows baby names. A spinner chooses between the boy and girl lists, a ListView shows the
 * R.array.Lit entries, and a RecyclerView shows nameList through NameListAdapter. A NamesLoadTask
 * runs on create, on the like menu item, and when back returns from the liked view. showingNames
 * records whether the ListView is visible, so back first restores it and only then leaves the
 * activity. The listener and task classes all receive this activity and can reach its
 * package-private fields.
 */
package star.pregnancy.pregnancytracker;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import star.pregnancy.pregnancytracker.adapter.NameListAdapter;
import star.pregnancy.pregnancytracker.util.AdHelper;

public class StarNames extends AppCompatActivity {
    /**
     * The most recently started load. A task runs only once, so each load builds a fresh one.
     */
    NamesLoadTask loadTask;
    ListView listView;
    NameListAdapter adapter;
    ProgressBar progressBar;
    int mode, position;
    final String textKey = "text", textKey2 = "text2", textKey3 = "text3";
    String[] nameArray;
    ArrayList nameList = new ArrayList<>();
    private Spinner genderSpinner;
    private SharedPreferences prefs;
    FloatingActionButton fab;
    SQLiteDatabase database;
    /**
     * True while the ListView is visible; the like item sets it to false.
     */
    boolean showingNames = true;

    @Override
    public void onBackPressed() {
        if (showingNames) {
            super.onBackPressed();
            // The interstitial is shown after the activity has begun finishing.
            AdHelper.showInterstitial();
        } else {
            // While the liked view is shown, back restores the ListView and reloads instead of
            // leaving.
            showingNames = true;
            listView.setVisibility(View.VISIBLE);
            if (loadTask != null && loadTask.isCancelled())
                (loadTask = new NamesLoadTask(this)).execute();
            else {
                loadTask = new NamesLoadTask(this);
                loadTask.execute();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The theme has to be set before setContentView, or the layout inflates with the previous
        // theme.
        int style = ThemeStyles.styleForIndex(prefs.getInt("theme", 0));
        setTheme(style);

        setContentView(R.layout.names);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        // Spinner position 0 is boy and position 1 is girl; the spinner listener receives
        // positions in this order.
        ArrayList<String> list = new ArrayList<String>();
        list.add(getString(R.string.boy));
        list.add(getString(R.string.girl));


        genderSpinner = (Spinner) findViewById(R.id.spinner_nav);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner.setAdapter(dataAdapter);

        genderSpinner.setOnItemSelectedListener(new NamesSpinnerListener(this));

        listView = (ListView) findViewById(R.id.lv);

        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new NamesToggleListener(this));

        RecyclerView rv = (RecyclerView) findViewById(R.id.dummyfrag_scrollableview);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setHasFixedSize(true);

        // The first load starts with mode 1 at position 0, and nameArray comes from R.array.Lit2.
        mode = 1;
        position = 0;
        nameArray = getResources().getStringArray(R.array.Lit2);
        adapter = new NameListAdapter(this, nameList);
        rv.setAdapter(adapter);

        listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, android.R.id.text1, getResources().getStringArray(R.array.Lit)));

        listView.setOnItemClickListener(new NamesItemClickListener(this));

        // The writable database stays open in the database field for use while the activity lives.
        PregnancyDbHelper dbHelper = new PregnancyDbHelper(this);
        database = dbHelper.getWritableDatabase();

        AdHelper.loadBanner((AdView) findViewById(R.id.adView));
        AdHelper.loadInterstitial(this);

        // onCreate runs once per instance and loadTask starts out null, so this branch always
        // creates a new task here.
        if (loadTask != null && loadTask.isCancelled())
            loadTask.execute();
        else {
            loadTask = new NamesLoadTask(this);
            loadTask.execute();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.like, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.like:

                // Hiding the ListView and clearing showingNames makes the next back press restore
                // the list rather than exit.
                listView.setVisibility(View.GONE);
                showingNames = false;
                if (loadTask != null && loadTask.isCancelled())
                    (loadTask = new NamesLoadTask(this)).execute();
                else {
                    loadTask = new NamesLoadTask(this);
                    loadTask.execute();
                }
                break;
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, including ones this switch does not handle.
        return true;
    }
}
