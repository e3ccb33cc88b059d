package star.pregnancy.pregnancytracker;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import star.pregnancy.pregnancytracker.util.AdHelper;

public class StarChartWeig extends android.support.v7.app.AppCompatActivity
{
    /**
     * Placeholder BMI, used only when the PREF table has no row.
     */
    private float bmi = 20;
    List rowIds = new ArrayList();
    int week = 0;
    int unitSystem = 0;
    float startWeight = 50;
    List weekNumbers = new ArrayList();
    /**
     * Unused by the shown code.
     */
    float offset = 0;
    /**
     * Per-step gain bounds in pounds, one entry per two-week step. They are filled by the BMI
     * branch below and must each hold at least 20 entries.
     */
    double[] weeklyGainLower;
    double[] weeklyGainUpper;
    List weights = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so the layout inflates with it.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        setTheme(ThemeStyles.styleForIndex(prefs.getInt("theme", 0)));
        setContentView(R.layout.chart);
        // Forces landscape so the 0–40 week axis has room.
        setRequestedOrientation(0);
        LineChart lineChart = (LineChart) findViewById(R.id.chart);
        PregnancyDbHelper dbHelper = new PregnancyDbHelper(this);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // Only the first PREF row is read. With no row, the defaults above are kept: metric units,
        // 50 start weight, BMI 20.
        Cursor cursor = database.query("PREF", null, null, null, null, null, null);
        if (cursor.moveToFirst())
        {
            if (cursor.getInt(cursor.getColumnIndex("MVES")) == 1)
            {
                unitSystem = 1;
            } else
            {
                unitSystem = 0;
            }
            if (unitSystem == 0)
            {
                startWeight = cursor.getFloat(cursor.getColumnIndex("VES"));
            } else
            {
                // Imperial mode shows the stored kilograms converted to pounds.
                startWeight = UnitConverter.kgToPounds(cursor.getFloat(cursor.getColumnIndex("VES")));
            }
            float height = cursor.getFloat(cursor.getColumnIndex("HEIGHT"));
            // BMI uses the stored kilograms and height in centimetres. For example, 60 kg at 165
            // cm gives 60 / (165 * 1.65 / 100) = 60 / 2.7225 ≈ 22.0.
            bmi = cursor.getFloat(cursor.getColumnIndex("VES")) / (height * (height / 100) / 100);
        }
        cursor.close();
        // Skips rows with no weight entered and sorts by week, so the user's line is drawn left to
        // right. Column 0 is the row id, 1 the week and 2 the weight in kg.
        Cursor weightCursor = database.query("WEIGHT_DATA", null, "W>0", null, null, null, "WEEK");
        if (weightCursor.moveToFirst())
        {
            do
            {
                weekNumbers.add(Integer.valueOf(weightCursor.getInt(1)));
                if (unitSystem == 0)
                {
                    // Metric weights are rounded to one decimal. Pound values are rounded later,
                    // when the entries are built.
                    weights.add((float) Math.round(weightCursor.getFloat(2) * 10) / 10f);
                } else
                {
                    weights.add(UnitConverter.kgToPounds(weightCursor.getFloat(2)));
                }
                rowIds.add(Integer.valueOf(weightCursor.getInt(0)));
            } while (weightCursor.moveToNext());
        }
        weightCursor.close();
        dbHelper.close();

        // Lower BMI gets the largest ranges, higher BMI the smallest, and everything else the
        // middle ones. Only values from index 5 on differ between the branches.
        if (bmi < 18.5f)
        {
            Log.e("bmi1", "bmi1");
            weeklyGainLower = new double[]{0.2, 0.2, 0.2, 0.2, 0.2, 2.0, 2.0, 2.0, 2.0, 2.0, 2.0, 2.0, 2.0, 2.0, 2.0, 2.0, 2.0, 2.0, 2.0, 2.0};
            weeklyGainUpper = new double[]{0.9, 0.9, 0.9, 0.9, 0.9, 2.6, 2.6, 2.6, 2.6, 2.6, 2.6, 2.6, 2.6, 2.6, 2.6, 2.6, 2.6, 2.6, 2.6, 2.6};
        } else if ((bmi < 18.5f) || (bmi > 24.9f))
        {
            Log.e("bmi3", "bmi3");
            weeklyGainLower = new double[]{0.2, 0.2, 0.2, 0.2, 0.2, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0};
            weeklyGainUpper = new double[]{0.9, 0.9, 0.9, 0.9, 0.9, 1.4, 1.4, 1.4, 1.4, 1.4, 1.4, 1.4, 1.4, 1.4, 1.4, 1.4, 1.4, 1.4, 1.4, 1.4};
        } else
        {
            Log.e("bmi2", "bmi2");
            weeklyGainLower = new double[]{0.2, 0.2, 0.2, 0.2, 0.2, 1.6, 1.6, 1.6, 1.6, 1.6, 1.6, 1.6, 1.6, 1.6, 1.6, 1.6, 1.6, 1.6, 1.6, 1.6};
            weeklyGainUpper = new double[]{0.9, 0.9, 0.9, 0.9, 0.9, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
        }

        lineChart.setDrawGridBackground(false);
        lineChart.setDescription("");
        lineChart.setDrawBorders(false);


        lineChart.getAxisLeft().b(true);
        lineChart.getAxisLeft().a(true);
        lineChart.getAxisRight().b(true);
        lineChart.getAxisRight().a(true);
        lineChart.getXAxis().b(true);
        lineChart.getXAxis().a(true);
        lineChart.getAxisLeft().c(false);
        lineChart.getXAxis().a(com.github.mikephil.charting.c.m.BOTTOM); // bottom X-axis


        // Both axes start 2 units under the start weight, so the first points are not drawn on the
        // axis edge.
        lineChart.getAxisRight().a(startWeight - 2);
        lineChart.getAxisLeft().a(startWeight - 2);

        lineChart.getAxisLeft().a(10, false);
        lineChart.getAxisRight().a(10, false);
        lineChart.getLegend().c(true);

        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);

        ArrayList<String> xVals = new ArrayList<String>();
        // Labels for weeks 0 to 40. They match the x indices used below, up to (19+1)*2 = 40.
        for (int i2 = 0; i2 <= 40; i2++)
        {
            xVals.add("" + i2);
        }

        List dataSets = new ArrayList();
        // The two bound lines are built only for a positive start weight. This decides the
        // data-set order used further down.
        if (startWeight > 0)
        {
            ArrayList<com.github.mikephil.charting.d.l> lineEntries2 = new ArrayList<com.github.mikephil.charting.d.l>();
            lineEntries2.add(new com.github.mikephil.charting.d.l(startWeight, 0));
            // Point z+1 sits at week (z+1)*2 and adds the gains of the first z steps only. In kg
            // mode at z=5: 5 * 0.2 lb * 0.453 = 0.453, which rounds to 0.5, plotted at week 12.
            for(int z=0; z<20; z++)
            {
                double f=0;
                for(int z2=0; z2<z; z2++)
                {
                    if (unitSystem == 1)
                    {
                        f=f+weeklyGainLower[z2];
                    }else
                    {
                        // The arrays hold pounds, so metric mode converts each step with 0.453 kg
                        // per pound.
                        f=f+weeklyGainLower[z2]*0.453;
                    }
                }
                // The total gain is rounded to one decimal before it is added to the start weight.
                float weight=(float)((Math.round(f*10d)/10d)+startWeight);
                lineEntries2.add(new com.github.mikephil.charting.d.l(weight, (z+1)*2));
            }
            com.github.mikephil.charting.d.o lineDataSet2 = new com.github.mikephil.charting.d.o(lineEntries2, getString(R.string.limit1));
            lineDataSet2.c(false);
            lineDataSet2.b(false);
            dataSets.add(lineDataSet2);
            ArrayList<com.github.mikephil.charting.d.l> lineEntries4 = new ArrayList<com.github.mikephil.charting.d.l>();
            lineEntries4.add(new com.github.mikephil.charting.d.l(startWeight, 0));
            // Same scheme as the lower bound, but using the upper gain array.
            for(int z=0; z<20; z++)
            {
                double f=0;
                for(int z2=0; z2<z; z2++)
                {
                    if (unitSystem == 1)
                    {
                        f=f+weeklyGainUpper[z2];
                    }else
                    {
                        f=f+weeklyGainUpper[z2]*0.453;
                    }
                }
                float weight=(float)((Math.round(f*10d)/10d)+startWeight);
                lineEntries4.add(new com.github.mikephil.charting.d.l(weight, (z+1)*2));
            }
            com.github.mikephil.charting.d.o lineDataSet4 = new com.github.mikephil.charting.d.o(lineEntries4, getString(R.string.limit2));
            lineDataSet4.c(false);
            lineDataSet4.b(false);
            dataSets.add(lineDataSet4);
        }
        ArrayList<com.github.mikephil.charting.d.l> lineEntries3 = new ArrayList<com.github.mikephil.charting.d.l>();
        // The user's line also starts from the start weight at week 0, so an empty weight table
        // still gives one point.
        lineEntries3.add(new com.github.mikephil.charting.d.l(startWeight, 0));
        for(int z=0; z<weights.size(); z++)
        {
            Log.e("fff", "" + weights);
            // Rounds again to one decimal. This also covers pound values, which were not rounded
            // earlier.
            float weight=(float)(Math.round((Float) weights.get(z)*10f)/10d);
            int week=(Integer) weekNumbers.get(z);
            lineEntries3.add(new com.github.mikephil.charting.d.l(weight, week));
        }
        com.github.mikephil.charting.d.o lineDataSet3 = new com.github.mikephil.charting.d.o(lineEntries3, getString(R.string.your_weight));
        lineDataSet3.c(false);
        lineDataSet3.b(false);
        dataSets.add(lineDataSet3);
        // With bounds present, index 0 is the lower bound, 1 the upper and 2 the user's line.
        // Without them, the user's line is at index 0. The styling below depends on this order.
        if (startWeight > 0)
        {
            ((com.github.mikephil.charting.d.o) dataSets.get(0)).b(10f, 5f, 0f);
            ((com.github.mikephil.charting.d.o) dataSets.get(0)).b(android.support.v4.content.ContextCompat.getColor(this, R.color.colorAccent));
            ((com.github.mikephil.charting.d.o) dataSets.get(0)).a(1f);
            ((com.github.mikephil.charting.d.o) dataSets.get(0)).a(10f, 5f, 10f);
            ((com.github.mikephil.charting.d.o) dataSets.get(2)).b(android.support.v4.content.ContextCompat.getColor(this, R.color.m_green));
            ((com.github.mikephil.charting.d.o) dataSets.get(2)).a(2f);
            ((com.github.mikephil.charting.d.o) dataSets.get(1)).b(android.support.v4.content.ContextCompat.getColor(this, R.color.colorAccent));
            ((com.github.mikephil.charting.d.o) dataSets.get(1)).b(10f, 5f, 0f);
            ((com.github.mikephil.charting.d.o) dataSets.get(1)).a(10f, 5f, 10f);
            ((com.github.mikephil.charting.d.o) dataSets.get(1)).a(1f);
        } else
        {
            ((com.github.mikephil.charting.d.o) dataSets.get(0)).b(android.support.v4.content.ContextCompat.getColor(this, R.color.m_green));
            ((com.github.mikephil.charting.d.o) dataSets.get(0)).a(2f);
        }
        com.github.mikephil.charting.d.n data = new com.github.mikephil.charting.d.n(xVals, dataSets);

        lineChart.setData(data);
        ((com.github.mikephil.charting.d.n) lineChart.getData()).a(false);
        lineChart.invalidate(); // refresh

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdHelper.loadBanner(mAdView);

    }
}
