/*
 * The pill/symptom/visit name lists (StarMyDirectory, key 1/2/3) and the checklists
 * (StarListPreg), driven through their own buttons, rows and dialogs; the checklist's imported
 * mode, taken when the old list.db is where ListDbHelper keeps it.
 */
package star.pregnancy.pregnancytracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DirectoryAndChecklistTest {

    /**
     * Runs every task queued on the main looper, such as work that dialogs and lists post after a
     * click.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the NAME column of a table, sorted by name, through a fresh helper each time.
     */
    private static List<String> names(String table) {
        SQLiteDatabase db = new PregnancyDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        List<String> out = new ArrayList<>();
        Cursor c = db.query(table, new String[]{"NAME"}, null, null, null, null, "NAME");
        while (c.moveToNext()) out.add(c.getString(0));
        c.close();
        return out;
    }

    /**
     * Measures and lays out the list at 480 × 8000 px so that enough rows are attached as
     * children, then finds the row whose R.id.name text matches. A missing row throws an
     * AssertionError.
     */
    private static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (text.equals(((TextView) child.findViewById(R.id.name)).getText().toString()))
                return child;
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Presses OK on the newest dialog. When typed is not null, the text is first entered in its
     * R.id.note field; null suits confirm dialogs that have no field.
     */
    private static void pressOk(String typed) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (typed != null) {
            EditText field = dialog.findViewById(R.id.note);
            field.setText(typed);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Add, rename and delete a pill name; the symptom and visit keys pick their own tables. */
    @Test
    public void pillNamesAreAddedRenamedAndDeleted() {
        // Key 1 selects the pill names, stored in SPRPILL.
        StarMyDirectory screen = Robolectric.buildActivity(StarMyDirectory.class,
                new Intent(RuntimeEnvironment.getApplication(), StarMyDirectory.class).putExtra("key", 1)).setup().get();
        RecyclerView list = screen.findViewById(R.id.List);
        // The table already holds names, so the checks below count relative to this number.
        int seeded = names("SPRPILL").size();

        // The fab opens the add dialog that pressOk fills in.
        screen.findViewById(R.id.fab1).performClick();
        pressOk("Aspirin test");
        assertEquals(seeded + 1, names("SPRPILL").size());

        // Clicking a row opens the rename dialog. The name must change in place, so the old name
        // disappears.
        row(list, "Aspirin test").performClick();
        pressOk("Bspirin test");
        List<String> pills = names("SPRPILL");
        assertEquals(true, pills.contains("Bspirin test"));
        assertEquals(false, pills.contains("Aspirin test"));

        // The row's delete button asks for confirmation first, so OK is pressed with no text.
        row(list, "Bspirin test").findViewById(R.id.delete).performClick();
        pressOk(null);
        assertEquals(seeded, names("SPRPILL").size());
        assertEquals(false, names("SPRPILL").contains("Bspirin test"));

        // Keys 2 and 3 select SPRSYMP and SPREVENT, and each new name must land only in its own
        // table.
        StarMyDirectory symptoms = Robolectric.buildActivity(StarMyDirectory.class,
                new Intent(RuntimeEnvironment.getApplication(), StarMyDirectory.class).putExtra("key", 2)).setup().get();
        symptoms.findViewById(R.id.fab1).performClick();
        pressOk("Hiccups test");
        StarMyDirectory visits = Robolectric.buildActivity(StarMyDirectory.class,
                new Intent(RuntimeEnvironment.getApplication(), StarMyDirectory.class).putExtra("key", 3)).setup().get();
        visits.findViewById(R.id.fab1).performClick();
        pressOk("Dentist test");
        assertEquals(true, names("SPRSYMP").contains("Hiccups test"));
        assertEquals(true, names("SPREVENT").contains("Dentist test"));
        assertEquals(false, names("SPRPILL").contains("Hiccups test"));
    }

    /**
     * Uses the same layout step as row(), then collects each attached row's R.id.tvDescr text in
     * list order.
     */
    private static List<String> rows(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tvDescr)).getText().toString());
        return out;
    }

    /** The LIST row's SEL * 100 + KAT, or -1 when there is none. */
    private static int sel(String name) {
        SQLiteDatabase db = new PregnancyDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        Cursor c = db.query("LIST", new String[]{"SEL", "KAT"}, "NAME=?", new String[]{name}, null, null, null);
        int v = c.moveToFirst() ? c.getInt(0) * 100 + c.getInt(1) : -1;
        c.close();
        return v;
    }

    /** Add an item to the second category, tick it, then delete it with a long press. */
    @Test
    public void checklistItemIsAddedTickedAndDeleted() {
        // No list.db is present here, so the screen uses the categorised checklist.
        StarListPreg screen = Robolectric.buildActivity(StarListPreg.class).setup().get();
        idle();
        ListView list = screen.findViewById(R.id.lvApp4);
        // Nightgown belongs to the category shown first, so it disappears once the screen switches
        // to another category.
        assertEquals(true, rows(list).contains("Nightgown"));

        screen.findViewById(R.id.fab).performClick();
        android.app.AlertDialog add = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.added)).setText("Camera test");
        ((Spinner) add.findViewById(R.id.spinner_nav)).setSelection(1);
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // SEL 0 and KAT 2 give 2, so the item was added with its category set and not ticked.
        assertEquals(2, sel("Camera test"));
        // After the add, the screen shows the new item's category.
        assertEquals(1, screen.categorySpinner.getSelectedItemPosition());
        List<String> shown = rows(list);
        assertEquals(true, shown.contains("Camera test"));
        assertEquals(false, shown.contains("Nightgown"));

        View row = list.getChildAt(shown.indexOf("Camera test"));
        // A click ticks the item: SEL becomes 1 and KAT stays 2, giving 102.
        row.performClick();
        idle();
        assertEquals(102, sel("Camera test"));

        // The row is looked up again because the list was rebuilt after the tick.
        row = list.getChildAt(rows(list).indexOf("Camera test"));
        row.performLongClick();
        android.app.AlertDialog chooser = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the long-press chooser deletes the item, which removes its LIST row.
        shadowOf(chooser).clickOnItem(1);
        idle();
        assertEquals(-1, sel("Camera test"));
        assertEquals(false, rows(list).contains("Camera test"));
    }

    /**
     * After an import the old list.db is in the databases folder (ListDbHelper); the checklist then
     * shows the imported items (KAT 10) without the category spinner, and adds and edits stay there.
     */
    @Test
    public void importedChecklistIsShownWithoutCategories() {
        // Creating the ListDbHelper database makes list.db exist, and that is what puts
        // StarListPreg into imported mode.
        new ListDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().close();
        SQLiteDatabase db = new PregnancyDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("NAME", "Old item");
        cv.put("SEL", 1);
        cv.put("KAT", 10);
        // An already ticked imported item: SEL 1, KAT 10.
        db.insert("LIST", null, cv);

        StarListPreg screen = Robolectric.buildActivity(StarListPreg.class).setup().get();
        idle();
        ListView list = screen.findViewById(R.id.lvApp4);
        // In imported mode the category spinner is hidden and only KAT 10 items are listed, so no
        // seeded item appears.
        assertEquals(View.GONE, screen.categorySpinner.getVisibility());
        assertEquals(Arrays.asList("Old item"), rows(list));

        screen.findViewById(R.id.fab).performClick();
        android.app.AlertDialog add = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.added)).setText("New item");
        // The category spinner is not set here, yet the new item is still stored under KAT 10,
        // unticked (SEL 0 gives 10).
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(10, sel("New item"));
        assertEquals(Arrays.asList("New item", "Old item"), rows(list));

        // Child 1 is "Old item". Item 0 of the chooser opens the edit dialog, which then becomes
        // the newest dialog.
        list.getChildAt(1).performLongClick();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        android.app.AlertDialog edit = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.added)).setText("Old item renamed");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // 110 means the rename kept both the tick (SEL 1) and the imported category (KAT 10).
        assertEquals(110, sel("Old item renamed"));
        assertEquals(Arrays.asList("New item", "Old item renamed"), rows(list));
    }
}
