/*
 * The report. Notes, symptoms (with grades), pills and doctor visits entered in CAL_DATA for
 * some days show on those days of the report's date range, newest first; a start date picked in
 * the date picker narrows the range; the search box keeps only the days whose text matches; the
 * share button sends the shown days as text with ACTION_SEND.
 */
package star.pregnancy.pregnancytracker;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import star.pregnancy.pregnancytracker.model.ReportItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static Calendar daysAgo(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, -days);
        return date;
    }

    /** One day's CAL_DATA row as the tracker writes it ("" for what the day doesn't have). */
    private static void day(SQLiteDatabase db, Calendar date, String note, String symp, String sympVal, String pill, String event) {
        ContentValues row = new ContentValues();
        row.put("Y", date.get(Calendar.YEAR));
        row.put("M", date.get(Calendar.MONTH));
        row.put("D", date.get(Calendar.DAY_OF_MONTH));
        row.put("NOTE", note);
        row.put("SYMP", symp);
        row.put("SYMP_VAL", sympVal);
        row.put("PILL", pill);
        row.put("EVENT", event);
        db.insert("CAL_DATA", null, row);
    }

    private static String dd(Calendar date) {
        return DateFormat.format("dd", date).toString();
    }

    private static ReportItem entryFor(StarReport report, Calendar date) {
        String title = DateFormat.format("MMM, yyyy", date).toString();
        for (ReportItem item : report.entries) {
            if (item.day.equals(dd(date)) && item.title.equals(title)) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void reportListsTheEnteredDaysNarrowsFiltersAndShares() {
        SQLiteDatabase db = new PregnancyDbHelper(app).getWritableDatabase();
        day(db, daysAgo(1), "Felt the baby move", "", "", "", "");
        day(db, daysAgo(5), "", "1, 2", "2, 1", "1", "");
        day(db, daysAgo(10), "", "", "", "", "1");
        db.close();
        String[] symptoms = app.getResources().getStringArray(R.array.Symp);

        StarReport report = Robolectric.buildActivity(StarReport.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Felt the baby move", entryFor(report, daysAgo(1)).note);
        ReportItem fifth = entryFor(report, daysAgo(5));
        assertEquals(symptoms[0] + " + +, " + symptoms[1] + " +", fifth.symptoms);
        assertEquals(app.getResources().getStringArray(R.array.Pill)[0], fifth.pill);
        ReportItem visit = entryFor(report, daysAgo(10));
        assertEquals(app.getResources().getStringArray(R.array.Event)[0], visit.event);
        // Newest first, one entry a day: the day after the visit's entry is the day before it.
        assertEquals(dd(daysAgo(11)), report.entries.get(report.entries.indexOf(visit) + 1).day);
        RecyclerView list = (RecyclerView) report.findViewById(R.id.List);
        assertEquals(report.entries.size(), list.getAdapter().getItemCount());

        // A start date 5 days ago keeps that day and drops the visit.
        report.findViewById(R.id.start).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar start = daysAgo(5);
        picker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(fifth.symptoms, report.entries.get(report.entries.size() - 1).symptoms);
        assertNull(entryFor(report, daysAgo(10)));

        SearchView search = (SearchView) ((Toolbar) report.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        search.setQuery("BABY", false);
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());

        report.findViewById(R.id.fab1).performClick();
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" query=BABY"));
        assertEquals(dd(daysAgo(1)) + " " + DateFormat.format("EE", daysAgo(1)) + "\nFelt the baby move\n\n\n",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
