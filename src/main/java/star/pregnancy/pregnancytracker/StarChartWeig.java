/*
 * Draws a landscape line chart of recorded weights over pregnancy weeks 0 to 40, against a lower
 * and an upper reference band. onCreate first reads the PREF row for the unit flag, the start
 * weight and the height, and computes BMI from them. It then reads WEIGHT_DATA rows into parallel
 * lists. BMI selects one pair of 20-step gain arrays, and each band is built by summing those
 * gains from the start weight at every even week. When the start weight is positive the data sets
 * are ordered lower, upper, user, and the styling code relies on that index order.
 */
package star.pregnancy.pregnancytracker;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import star.pregnancy.pregnancytracker.util.AdHelper;

public class StarChartWeig extends android.support.v7.app.AppCompatActivity
{
    /**
     * Stays at 20 when PREF has no row, which sends the BMI test to the last (middle-range)
     * branch.
     */
    private float bmi = 20;
    List rowIds = new ArrayList();
    int week = 0;
    int unitSystem = 0;
    /**
     * Default used when PREF is empty; being above zero, it still lets the reference bands be
     * drawn.
     */
    float startWeight = 50;
    List weekNumbers = new ArrayList();
    float offset = 0;
    /**
     * Twenty per-step gains indexed by step, read in pounds; the metric path multiplies each by
     * 0.453.
     */
    double[] weeklyGainLower;
    double[] weeklyGainUpper;
    List weights = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Must run before setContentView so the inflated chart layout uses the chosen theme.
        setTheme(ThemeStyles.styleForIndex(prefs.getInt("theme", 0)));
        setContentView(R.layout.chart);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        LineChart lineChart = (LineChart) findViewById(R.id.chart);
        PregnancyDbHelper dbHelper = new PregnancyDbHelper(this);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // Only the first PREF row is read; the fields below are skipped entirely if the table is
        // empty.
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
                // Unit flag 0 keeps the stored VES value as is; flag 1 converts it with kgToPounds
                // so the bands and axis share one unit.
                startWeight = cursor.getFloat(cursor.getColumnIndex("VES"));
            } else
            {
                startWeight = UnitConverter.kgToPounds(cursor.getFloat(cursor.getColumnIndex("VES")));
            }
            float height = cursor.getFloat(cursor.getColumnIndex("HEIGHT"));
            // Height is divided by 100 twice, turning centimetres into square metres, and the raw
            // stored VES is used, so BMI does not depend on the unit flag. Example: VES 60, height
            // 165 gives 165 * 1.65 / 100 = 2.7225, and 60 / 2.7225 ≈ 22.0, which is the
            // middle-range case.
            bmi = cursor.getFloat(cursor.getColumnIndex("VES")) / (height * (height / 100) / 100);
        }
        cursor.close();
        // Only rows with a positive W are kept, ordered by WEEK so the user line runs left to
        // right. Columns are read by position: 0 is the row id, 1 the week and 2 the weight.
        Cursor weightCursor = database.query("WEIGHT_DATA", null, "W>0", null, null, null, "WEEK");
        if (weightCursor.moveToFirst())
        {
            do
            {
                weekNumbers.add(Integer.valueOf(weightCursor.getInt(1)));
                if (unitSystem == 0)
                {
                    // Metric weights are rounded to one decimal here; pound weights are rounded
                    // later when the entries are built.
                    weights.add(Math.round(weightCursor.getFloat(2) * 10) / 10f);
                } else
                {
                    weights.add(UnitConverter.kgToPounds(weightCursor.getFloat(2)));
                }
                rowIds.add(Integer.valueOf(weightCursor.getInt(0)));
            } while (weightCursor.moveToNext());
        }
        weightCursor.close();
        // Closing the helper also closes the database opened above, and both cursors are already
        // closed at this point.
        dbHelper.close();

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


        lineChart.getAxisLeft().setDrawGridLines(true);
        lineChart.getAxisLeft().setDrawAxisLine(true);
        lineChart.getAxisRight().setDrawGridLines(true);
        lineChart.getAxisRight().setDrawAxisLine(true);
        lineChart.getXAxis().setDrawGridLines(true);
        lineChart.getXAxis().setDrawAxisLine(true);
        // Without this the left axis would be forced down to zero, squashing the weight lines into
        // a narrow strip.
        lineChart.getAxisLeft().setStartAtZero(false);
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);


        // Both axes start 2 units below the start weight, so the week-0 point sits just above the
        // bottom edge.
        lineChart.getAxisRight().setAxisMinValue(startWeight - 2);
        lineChart.getAxisLeft().setAxisMinValue(startWeight - 2);

        lineChart.getAxisLeft().setLabelCount(10, false);
        lineChart.getAxisRight().setLabelCount(10, false);
        lineChart.getLegend().setEnabled(true);

        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);

        ArrayList<String> xVals = new ArrayList<String>();
        // This builds 41 labels, "0" to "40". An Entry's x value is an index into this list, so
        // index n is week n.
        for (int week = 0; week <= 40; week++)
        {
            xVals.add("" + week);
        }

        List dataSets = new ArrayList();
        // A start weight of zero or less (a stored VES of 0) drops both bands, leaving the user
        // line alone at index 0.
        if (startWeight > 0)
        {
            ArrayList<Entry> lowerEntries = new ArrayList<Entry>();
            // Both bands begin at the start weight at week 0 before the stepped points are added.
            lowerEntries.add(new Entry(startWeight, 0));
            // Point step+1 sits at week (step+1)*2 and adds the gains of the steps before it only.
            // In kg mode at step=5: 5 * 0.2 lb * 0.453 = 0.453, which rounds to 0.5, plotted at week 12.
            for(int step=0; step<20; step++)
            {
                double gain=0;
                for(int earlier=0; earlier<step; earlier++)
                {
                    if (unitSystem == 1)
                    {
                        gain=gain+weeklyGainLower[earlier];
                    }else
                    {
                        gain=gain+weeklyGainLower[earlier]*0.453;
                    }
                }
                // Only the summed gain is rounded to one decimal, then the start weight is added.
                // Example in pound mode at step 6: five gains of 0.2 plus one of 2.0 is 3.0,
                // plotted at week 14.
                float weight=(float)((Math.round(gain*10d)/10d)+startWeight);
                lowerEntries.add(new Entry(weight, (step+1)*2));
            }
            LineDataSet lowerBound = new LineDataSet(lowerEntries, getString(R.string.limit1));
            lowerBound.setDrawCircles(false);
            lowerBound.setDrawValues(false);
            dataSets.add(lowerBound);
            ArrayList<Entry> upperEntries = new ArrayList<Entry>();
            upperEntries.add(new Entry(startWeight, 0));
            for(int step=0; step<20; step++)
            {
                double gain=0;
                for(int earlier=0; earlier<step; earlier++)
                {
                    if (unitSystem == 1)
                    {
                        gain=gain+weeklyGainUpper[earlier];
                    }else
                    {
                        gain=gain+weeklyGainUpper[earlier]*0.453;
                    }
                }
                float weight=(float)((Math.round(gain*10d)/10d)+startWeight);
                // Same stepping as the lower band, using the upper gains, so both bands share the
                // x indices 0, 2, 4, … 40.
                upperEntries.add(new Entry(weight, (step+1)*2));
            }
            LineDataSet upperBound = new LineDataSet(upperEntries, getString(R.string.limit2));
            upperBound.setDrawCircles(false);
            upperBound.setDrawValues(false);
            dataSets.add(upperBound);
        }
        ArrayList<Entry> userEntries = new ArrayList<Entry>();
        // The user line also starts at the start weight at week 0, so it joins the bands at their
        // common origin.
        userEntries.add(new Entry(startWeight, 0));
        for(int i=0; i<weights.size(); i++)
        {
            Log.e("fff", "" + weights);
            // Rounds to one decimal. Example: a pound value of 145.67 becomes 1456.7, rounds to
            // 1457 and is divided back to 145.7.
            float weight=(float)(Math.round((Float) weights.get(i)*10f)/10d);
            // weekNumbers and weights were filled in the same cursor pass, so the same index pairs
            // each week with its weight.
            int week=(Integer) weekNumbers.get(i);
            userEntries.add(new Entry(weight, week));
        }
        LineDataSet userLine = new LineDataSet(userEntries, getString(R.string.your_weight));
        userLine.setDrawCircles(false);
        userLine.setDrawValues(false);
        dataSets.add(userLine);
        // The indices follow the order the sets were added: 0 is the lower band, 1 the upper band
        // and 2 the user line. Without bands, the user line is at 0.
        if (startWeight > 0)
        {
            ((LineDataSet) dataSets.get(0)).enableDashedLine(10f, 5f, 0f);
            ((LineDataSet) dataSets.get(0)).setColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorAccent));
            ((LineDataSet) dataSets.get(0)).setLineWidth(1f);
            ((LineDataSet) dataSets.get(0)).enableDashedHighlightLine(10f, 5f, 10f);
            ((LineDataSet) dataSets.get(2)).setColor(android.support.v4.content.ContextCompat.getColor(this, R.color.m_green));
            ((LineDataSet) dataSets.get(2)).setLineWidth(2f);
            ((LineDataSet) dataSets.get(1)).setColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorAccent));
            ((LineDataSet) dataSets.get(1)).enableDashedLine(10f, 5f, 0f);
            ((LineDataSet) dataSets.get(1)).enableDashedHighlightLine(10f, 5f, 10f);
            ((LineDataSet) dataSets.get(1)).setLineWidth(1f);
        } else
        {
            ((LineDataSet) dataSets.get(0)).setColor(android.support.v4.content.ContextCompat.getColor(this, R.color.m_green));
            ((LineDataSet) dataSets.get(0)).setLineWidth(2f);
        }
        // Binds the 41 week labels to the data sets; the x values in the entries refer to
        // positions in xVals.
        LineData data = new LineData(xVals, dataSets);

        lineChart.setData(data);
        lineChart.getData().setDrawValues(false);
        lineChart.invalidate(); // refresh

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdHelper.loadBanner(mAdView);

    }
}
