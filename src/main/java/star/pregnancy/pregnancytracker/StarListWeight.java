/*
 * Lists the recorded weight for each of the 40 pregnancy weeks and lets the user set or delete a
 * value through a picker dialog. onCreate reads the unit mode from the PREF table. loadWeights
 * then fills three parallel lists (weeks, weights, ids), one entry per week, which the
 * WeightAdapter shares. showWeightDialog preloads the pickers from a current value and hands them,
 * together with the week and the row id, to the save and delete listeners. Weights are shown in
 * kilograms when unitMode is 0 and are converted to pounds otherwise.
 */
package star.pregnancy.pregnancytracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import star.pregnancy.pregnancytracker.adapter.WeightAdapter;
import star.pregnancy.pregnancytracker.util.AdHelper;

@SuppressLint("NewApi")
public class StarListWeight extends android.support.v7.app.AppCompatActivity {


    Context context;
    List ids = new ArrayList();
    List weeks = new ArrayList();
    List weights = new ArrayList();


    WeightAdapter adapter;
    /**
     * 0 shows kilograms and 1 shows pounds; onCreate sets it from the PREF table's MVES column
     * before any weights are loaded.
     */
    int unitMode = 0;
    SQLiteDatabase db;
    private PregnancyDbHelper dbHelper;
    private RecyclerView recyclerView;

    private SharedPreferences prefs;


    public void showWeightDialog(final int id, final int week, float currentValue) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Starting picker value when no weight is passed in: 50 in kilogram mode, or 120 in pound
        // mode.
        int weightValue = 50;
        builder.setTitle(context.getString(R.string.weight));

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View dialogView = inflater.inflate(R.layout.weight, null);
        if(unitMode!=0) {
            weightValue=120;
        }

        int fractionValue = 0;
        // A recorded value is split into whole units and a single tenths digit; for example 62.37
        // gives 62 and Math.round(3.7) = 4, so the pickers show 62.4.
        if (currentValue > 0) {
            weightValue = (int) currentValue;
            float fractionalPart = currentValue - weightValue;

            fractionValue = Math.round(fractionalPart * 10);


        }


        final TextView textView = (TextView) dialogView.findViewById(R.id.kg);
        final NumberPicker numberPicker = (NumberPicker) dialogView.findViewById(R.id.numberPicker);
        // The whole-unit picker spans 30 to 120 for kilograms or 70 to 300 for pounds; the
        // fraction picker always spans 0 to 9 tenths.
        if (unitMode == 0) {

            textView.setText(context.getString(R.string.kg));
            numberPicker.setMaxValue(120);
            numberPicker.setMinValue(30);
        } else {

            textView.setText(context.getString(R.string.lb));
            numberPicker.setMaxValue(300);
            numberPicker.setMinValue(70);
        }
        numberPicker.setValue(weightValue);

        final NumberPicker numberPickerFraction = (NumberPicker) dialogView.findViewById(R.id.numberPicker2);
        numberPickerFraction.setMaxValue(9);
        numberPickerFraction.setMinValue(0);
        numberPickerFraction.setValue(fractionValue);


        builder.setView(dialogView);
        // The save listener receives the two pickers, which it can read when the button is
        // pressed, along with the week and the row id.
        builder.setPositiveButton(R.string.ok, new WeightSaveListener(this,numberPicker,numberPickerFraction,week,id));
        builder.setNegativeButton(R.string.cancel, new WeightDialogNoopListener(this));

        // The third button passes only the row id to its listener.
        builder.setNeutralButton(R.string.delete, new WeightDeleteListener(this,id));

        builder.create();
        builder.show();

    }
    @SuppressWarnings("unchecked")
    void loadWeights() {


        // All three lists are cleared in place because the adapter holds these same list objects.
        ids.clear();
        weeks.clear();
        weights.clear();


        // Running one query per week guarantees exactly 40 entries, with index i-1 always
        // belonging to week i, whether or not that week has data.
        for (int i = 1; i <= 40; i++) {

            // Rows whose W is not above zero count as missing. If a week has several rows, only
            // the first one read is used.
            Cursor cursor = db.query("WEIGHT_DATA", null, "W>0 AND WEEK=" + i, null, null, null, "WEEK");


            if (cursor.moveToFirst()) {
                Log.e("w" + cursor.getInt(1), "w" + cursor.getFloat(2));
                weeks.add(cursor.getInt(1));
                if (unitMode == 0) {
                 // Kilograms are rounded to one decimal: 62.37 * 10 = 623.7, which rounds to 624,
                 // and dividing by 10 gives 62.4.
                 weights.add(Math.round(cursor.getFloat(2)*10f)/10f);
                } else {

                    // In pound mode the stored value goes through UnitConverter.kgToPounds, so
                    // rows are read as kilograms.
                    weights.add(UnitConverter.kgToPounds(cursor.getFloat(2)));
                }
                ids.add(cursor.getInt(0));
            } else {
                // Placeholder for a week with no weight: week number i, weight 0.0 and id 0.
                weeks.add(i);
                weights.add(0.0f);
                ids.add(0);
            }
            cursor.close();
        }

    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int theme = prefs.getInt("theme", 0);
        setTheme(ThemeStyles.styleForIndex(theme));

        setContentView(R.layout.list_weight);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        context=this;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        dbHelper = new PregnancyDbHelper(context);
        db = dbHelper.getWritableDatabase();

        // Only the first PREF row is checked; if the table has no rows, unitMode keeps its default
        // of 0.
        Cursor cursor = db.query("PREF", null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            if (cursor.getInt(cursor.getColumnIndex("MVES")) == 1) {
                unitMode = 1;
            } else {
                unitMode = 0;
            }
        }

        cursor.close();
        // Must come after the unit is read above, because loadWeights converts according to
        // unitMode.
        loadWeights();
        recyclerView = (RecyclerView) findViewById(R.id.List);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));


        adapter = new WeightAdapter(context, weeks, weights, ids);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(false);


        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(context);
        recyclerView.addItemDecoration(itemDecoration);


        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdHelper.loadBanner(mAdView);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue= true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                returnValue= super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }
}
