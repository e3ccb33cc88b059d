/*
 * Weight. The main screen's weight card (pre-pregnancy settings in kg or lb, this week's
 * weight entered and corrected), the per-week list StarListWeight (set and delete), and the chart
 * StarChartWeig, whose three data sets are the BMI-based lower and upper gain bands and the user's
 * line. Weights are stored in kg whatever the unit shown.
 */
package star.pregnancy.pregnancytracker;

import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Inserts PREF and WEIGHT_DATA rows through its own database handle, then drives the MainActivity
 * weight card, the StarListWeight week list and the StarChartWeig chart, and reads stored rows
 * back as text. Weights are typed into two NumberPickers, one for the whole part and one for the
 * tenths, and button presses idle the main looper so saves and view refreshes finish before the
 * checks. Each test builds its activity only after inserting its rows. The chart checks compare
 * the x index and value of each point in the three line data sets.
 */
@RunWith(RobolectricTestRunner.class)
public class WeightTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SQLiteDatabase db = new PregnancyDbHelper(app).getWritableDatabase();

    /** The wizard's PREF row, saved today at the given week, with VES, HEIGHT and MVES. */
    private void savePref(int week, float kg, float cm, int pounds) {
        ContentValues values = PrefRow.savedToday(week, 2);
        values.put("VES", kg);
        values.put("HEIGHT", cm);
        values.put("MVES", pounds);
        // MHEIGHT takes the same flag as MVES, so one argument switches both weight and height to
        // pounds and feet.
        values.put("MHEIGHT", pounds);
        db.insert("PREF", null, values);
    }

    private void saveWeight(int week, float kg) {
        ContentValues values = new ContentValues();
        values.put("WEEK", week);
        values.put("W", kg);
        db.insert("WEIGHT_DATA", null, values);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void pick(float value) {
        ((NumberPicker) dialog().findViewById(R.id.numberPicker)).setValue((int) value);
        ((NumberPicker) dialog().findViewById(R.id.numberPicker2)).setValue(Math.round((value - (int) value) * 10));
    }

    private static void type(int id, String text) {
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    private String rows(String sql) {
        Cursor cursor = db.rawQuery(sql, null);
        StringBuilder text = new StringBuilder();
        while (cursor.moveToNext()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // Columns are joined by a space and rows by "; ", so two rows of WEEK and W read
                // "8 62.1; 3 60.8", and an empty result is "". A NULL column would print as
                // "null".
                text.append(i > 0 ? " " : text.length() > 0 ? "; " : "").append(cursor.getString(i));
            }
        }
        cursor.close();
        return text.toString();
    }

    private static String card(MainActivity main) {
        return ((TextView) main.findViewById(R.id.main_weight_text)).getText().toString();
    }

    @Test
    public void weightCardSavesSettingsAndThisWeeksWeightInKgAndPounds() {
        savePref(12, 0, 0, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.main_weight_settings).performClick();
        type(R.id.main_weight_input, "60");
        type(R.id.main_height_input, "165");
        press(DialogInterface.BUTTON_POSITIVE);
        // The dialog overwrote the zero weight and height of the seeded row, and MVES stayed 0 for
        // kilograms.
        assertEquals("60 165 0", rows("SELECT VES, HEIGHT, MVES FROM PREF"));

        main.findViewById(R.id.main_weight_enter).performClick();
        pick(63.5f);
        press(DialogInterface.BUTTON_POSITIVE);
        main.findViewById(R.id.main_weight_enter).performClick();
        // Reopening the dialog shows the whole part of this week's saved 63.5.
        assertEquals(63, ((NumberPicker) dialog().findViewById(R.id.numberPicker)).getValue());
        pick(64.2f);
        press(DialogInterface.BUTTON_POSITIVE);
        // One row remains for week 12, so the second entry updated the first rather than adding a
        // row.
        assertEquals("12 64.2", rows("SELECT WEEK, round(W, 1) FROM WEIGHT_DATA"));
        String kg = app.getString(R.string.kg);
        // The gain line is 64.2 - 60 = 4.2 kg.
        assertEquals(app.getString(R.string.main_weight_now, 64.2f, kg) + "\n" + app.getString(R.string.main_weight_before, 60f, kg)
                + "\n" + app.getString(R.string.main_gain, 4.2f, kg), card(main));

        // Pounds, 5 ft 5 in: stored as kg and cm; this week's weight is then entered in pounds.
        main.findViewById(R.id.main_weight_settings).performClick();
        dialog().findViewById(R.id.main_lb).performClick();
        type(R.id.main_weight_input, "132.3");
        type(R.id.main_feet, "5");
        type(R.id.main_inches, "5");
        press(DialogInterface.BUTTON_POSITIVE);
        // Traced: 132.3 lb × 0.4536 ≈ 60.01 kg, and 5 ft 5 in = 65 in × 2.54 = 165.1 cm, with both
        // unit flags set to 1.
        assertEquals("60.01 165.1 1 1", rows("SELECT round(VES, 2), round(HEIGHT, 1), MVES, MHEIGHT FROM PREF"));
        main.findViewById(R.id.main_weight_enter).performClick();
        // The stored 64.2 kg is about 141.5 lb, so the whole-part picker opens at 141.
        assertEquals(141, ((NumberPicker) dialog().findViewById(R.id.numberPicker)).getValue());
        pick(143.3f);
        press(DialogInterface.BUTTON_POSITIVE);
        // 143.3 lb × 0.4536 ≈ 65.0 kg, stored in the same week 12 row.
        assertEquals("12 65", rows("SELECT WEEK, round(W, 1) FROM WEIGHT_DATA"));
        assertEquals(app.getString(R.string.main_weight_now, 143.3f, app.getString(R.string.lb)), card(main).split("\n")[0]);

        // Delete removes this week's row; the card falls back to the weight before pregnancy.
        main.findViewById(R.id.main_weight_enter).performClick();
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("", rows("SELECT * FROM WEIGHT_DATA"));
        assertEquals(app.getString(R.string.main_weight_now, 132.3f, app.getString(R.string.lb)), card(main).split("\n")[0]);

        main.findViewById(R.id.main_weight_list).performClick();
        assertEquals(StarListWeight.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.main_weight_chart).performClick();
        assertEquals(StarChartWeig.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weightListSetsAndDeletesAnyWeeksWeight() {
        savePref(12, 60, 165, 0);
        saveWeight(8, 61.4f);
        StarListWeight list = Robolectric.buildActivity(StarListWeight.class, new Intent(app, StarListWeight.class)).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.List);
        // One item per week from 1 to 40; position p is week p + 1, so position 2 is week 3 and
        // position 7 is week 8.
        assertEquals(40, rows.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper();

        // Week 3 has no weight yet: a new row; week 8's row is updated, then deleted.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        pick(60.8f);
        press(DialogInterface.BUTTON_POSITIVE);
        rows.findViewHolderForAdapterPosition(7).itemView.performClick();
        assertEquals(61, ((NumberPicker) dialog().findViewById(R.id.numberPicker)).getValue());
        // The seeded 61.4 kg is split into 61 and 4 on the two pickers.
        assertEquals(4, ((NumberPicker) dialog().findViewById(R.id.numberPicker2)).getValue());
        pick(62.1f);
        press(DialogInterface.BUTTON_POSITIVE);
        // Week 8's updated row comes first because it was inserted before the new week 3 row.
        assertEquals("8 62.1; 3 60.8", rows("SELECT WEEK, round(W, 1) FROM WEIGHT_DATA"));
        // Idling lets the list rebind, so the week 8 row shows the new value.
        ShadowLooper.idleMainLooper();
        assertEquals("62.1", ((TextView) rows.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.mwei)).getText().toString());

        rows.findViewHolderForAdapterPosition(7).itemView.performClick();
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("3 60.8", rows("SELECT WEEK, round(W, 1) FROM WEIGHT_DATA"));
    }

    private static String points(LineDataSet dataSet) {
        StringBuilder text = new StringBuilder();
        for (Entry entry : dataSet.getYVals()) {
            text.append(text.length() > 0 ? " " : "").append(entry.getXIndex()).append(":").append(entry.getVal());
        }
        return text.toString();
    }

    @Test
    public void chartHoldsTheBmiGainBandsAndTheUsersLine() {
        // 60 kg at 165 cm is BMI 22: 0.2 to 0.9 lb per two weeks for five steps, then 1.6 to 2 lb.
        savePref(12, 60, 165, 0);
        saveWeight(12, 62.46f);
        saveWeight(4, 60.5f);
        StarChartWeig chart = Robolectric.buildActivity(StarChartWeig.class, new Intent(app, StarChartWeig.class)).setup().get();
        List<LineDataSet> sets = ((LineChart) chart.findViewById(R.id.chart)).getData().getDataSets();
        assertEquals(3, sets.size());
        String lower = points(sets.get(0));
        assertEquals(21, sets.get(0).getYVals().size());
        // The x index is the week, every second week from 0 to 40 (21 points). The first 0.2 lb
        // step lands at week 4, so weeks 0 and 2 both show 60.0, and values appear to one decimal.
        assertEquals("0:60.0 2:60.0 4:60.1 6:60.2", lower.substring(0, lower.indexOf(" 8:")));
        // Week 12 after five 0.2 lb steps: 0.453 kg, 60.5; week 40: (5 * 0.2 + 14 * 1.6) * 0.453.
        assertEquals(true, lower.contains(" 12:60.5 "));
        assertEquals(true, lower.endsWith(" 40:70.6"));
        // Upper band: 5 × 0.9 + 14 × 2 = 32.5 lb, × 0.453 ≈ 14.7 kg above 60, giving 74.7 at week
        // 40 and 73.8 at week 38.
        assertEquals(true, points(sets.get(1)).endsWith(" 38:73.8 40:74.7"));
        // Points are ordered by week, with week 0 holding the pre-pregnancy weight, even though
        // week 12 was inserted before week 4.
        assertEquals("0:60.0 4:60.5 12:62.5", points(sets.get(2)));

        // In pounds, a BMI over 24.9 (80 kg at 160 cm) gives the 1 to 1.4 lb band, not converted.
        db.delete("PREF", null, null);
        savePref(12, 80, 160, 1);
        chart = Robolectric.buildActivity(StarChartWeig.class, new Intent(app, StarChartWeig.class)).setup().get();
        sets = ((LineChart) chart.findViewById(R.id.chart)).getData().getDataSets();
        // 80 kg is about 176.4 lb, and 176.4 + 5 × 0.2 + 14 × 1 = 191.4.
        assertEquals(true, points(sets.get(0)).endsWith(" 40:191.4"));
        // 176.4 + 5 × 0.9 + 14 × 1.4 = 200.5.
        assertEquals(true, points(sets.get(1)).endsWith(" 40:200.5"));
        // Stored kilograms are shown in pounds, so 60.5 kg gives 133.4 and 62.46 kg gives 137.7,
        // while week 0 uses the pre-pregnancy 176.4.
        assertEquals("0:176.4 4:133.4 12:137.7", points(sets.get(2)));
    }

    @Test
    public void settingsWithTextThatIsNoNumberAreNotSaved() {
        savePref(12, 60, 165, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_weight_settings).performClick();
        dialog().findViewById(R.id.main_lb).performClick();
        type(R.id.main_weight_input, ".");
        // The "." input is not a number, so the press leaves the PREF row unchanged, including the
        // pounds choice clicked above.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("60 165 0", rows("SELECT VES, HEIGHT, MVES FROM PREF"));
        assertEquals(0, main.usePounds);
    }
}
