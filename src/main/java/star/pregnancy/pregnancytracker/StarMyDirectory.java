/*
 * Shows one of three name lists, chosen by the int extra "key", each kept in its own table, and
 * lets the user add, rename or delete entries. onCreate picks the table and the toolbar title.
 * loadItems then fills parallel names and ids lists ordered by NAME, which the DirectoryAdapter
 * shares by reference. showEditDialog and showDeleteDialog pass this activity and the row id to
 * listener classes. An interstitial ad is requested on creation and shown when the user leaves
 * with the back button.
 */
package star.pregnancy.pregnancytracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import star.pregnancy.pregnancytracker.adapter.DirectoryAdapter;
import star.pregnancy.pregnancytracker.util.AdHelper;

public class StarMyDirectory extends android.support.v7.app.AppCompatActivity {


    Context context;
    List ids = new ArrayList();
    List names = new ArrayList();
    List details = new ArrayList();

    /**
     * Set in onCreate from listType; loadItems queries this table, so it must be assigned before
     * the first load.
     */
    String tableName;


    DirectoryAdapter adapter;
    SQLiteDatabase db;
    public int listType;
    private PregnancyDbHelper dbHelper;
    private RecyclerView recyclerView;


    private Toolbar toolbar;


    /**
     * The delete listener receives only this activity and the row id; the confirmation text is
     * always the same.
     */
    public void showDeleteDialog(final int id) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);


        builder.setMessage(context.getString(R.string.do_you_want));
        builder.setTitle(context.getString(R.string.delete));


        builder.setPositiveButton("Ok", new DirectoryDeleteListener(this,id));
        builder.setNegativeButton(context.getString(R.string.cancel), new DirectoryDismissListener(this));
        builder.show();

    }

    public void showEditDialog(final int _id, String value) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(context.getString(R.string.name));


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View dialogView = inflater.inflate(R.layout.note, null);

        final EditText editText = (EditText) dialogView.findViewById(R.id.note);

        // Prefills the field with the current name so the user edits it rather than retyping it;
        // the save listener gets the field and _id and can read the text when OK is pressed.
        editText.setText(value);
        builder.setView(dialogView);

        builder.setPositiveButton(R.string.ok, new DirectorySaveListener(this,editText,_id));
        builder.setNegativeButton(R.string.cancel, new DirectoryNoopListener(this));
        builder.create();

        builder.show();

    }

    void loadItems() {


        // Cleared in place because the adapter keeps these list objects; names and ids stay
        // aligned by index.
        names.clear();
        ids.clear();
        details.clear();


        // Column 0 is read as the id and column 1 as the name, with rows sorted by NAME.
        Cursor cursor = db.query(tableName, null, null, null, null, null, "NAME");


        if (cursor.moveToFirst()) {

            do {

                names.add(cursor.getString(1));
                ids.add(cursor.getInt(0));

            } while (cursor.moveToNext());
        }
        cursor.close();


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the normal back handling and uses the interstitial requested in onCreate.
        AdHelper.showInterstitial();
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int theme = PreferenceManager.getDefaultSharedPreferences(this).getInt("theme", 0);
        setTheme(ThemeStyles.styleForIndex(theme));

        setContentView(R.layout.directory);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        context = this;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        // A missing key reads as 0 and falls through to the last branch: 1 selects SPRPILL, 2
        // selects SPRSYMP, and any other value selects SPREVENT.
        listType = getIntent().getExtras().getInt("key");


        if (listType == 1) {
            getSupportActionBar().setTitle(getString(R.string.pill));
            tableName = "SPRPILL";
        } else if (listType == 2) {
            getSupportActionBar().setTitle(getString(R.string.symp));
            tableName = "SPRSYMP";

        } else {
            getSupportActionBar().setTitle(getString(R.string.visit));
            tableName = "SPREVENT";
        }


        dbHelper = new PregnancyDbHelper(context);
        db = dbHelper.getWritableDatabase();

        // The lists are filled before the adapter is built, so the first layout already shows the
        // data.
        loadItems();
        recyclerView = (RecyclerView) findViewById(R.id.List);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));


        adapter = new DirectoryAdapter(context, names, ids, details);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(false);


        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab1);
        fab.setOnClickListener(new DirectoryAddClickListener(this));

        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(context);

        recyclerView.addItemDecoration(itemDecoration);


        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdHelper.loadBanner(mAdView);
        AdHelper.loadInterstitial(this);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    @Override
    protected void onDestroy() {
        dbHelper.close();
        super.onDestroy();
    }


}
