/*
 * Backs a checklist ListView with ChecklistEntry rows, each showing a name and a checkbox. Every
 * row and checkbox is tagged with its position, which the shared listeners use to find the entry.
 * CheckedChangeListener stores the checked state in the LIST table, ToggleClickListener lets a tap
 * anywhere on the row toggle the box, and ItemLongClickListener opens an edit or delete menu.
 * Those listeners reach the items list, the context and the database through this adapter's
 * fields.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

import star.pregnancy.pregnancytracker.PregnancyDbHelper;
import star.pregnancy.pregnancytracker.R;
import star.pregnancy.pregnancytracker.util.ChecklistEntry;

public class CheckListAdapter extends BaseAdapter {

    Context context;
    ArrayList items;
    LayoutInflater inflater;
    public SQLiteDatabase database;
    private ArrayList textViews = new ArrayList();
    private View lastView;

    /**
     * Opens a writable database for the life of the adapter; the check and edit listeners write
     * through this field, and StarListPreg closes it when it is destroyed.
     */
    public CheckListAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        database = new PregnancyDbHelper(context).getWritableDatabase();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Items are expected to be ChecklistEntry; anything else fails the cast here.
     */
    public ChecklistEntry getItemAt(int i) {
        return (ChecklistEntry) getItem(i);
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.item, viewGroup, false);
        }
        ChecklistEntry entry = getItemAt(i);

        ((TextView) view.findViewById(R.id.tvDescr)).setText(entry.name);
        ((TextView) view.findViewById(R.id.tvDescr)).setTag(i);
        CheckBox cb = (CheckBox) view.findViewById(R.id.cbBox);
        textViews.add((TextView) view.findViewById(R.id.tvDescr));
        // The tag is set before setChecked because setting the box on a reused row fires the
        // listener, which reads the tag to pick its entry; the state written back is then that
        // entry's own value.
        cb.setOnCheckedChangeListener(checkListener);
        cb.setTag(i);
        cb.setChecked(entry.active);
        lastView = view;

        view.setTag(i);
        view.setOnClickListener(new ToggleClickListener(this, cb));

        // Checked entries are struck through; unchecked ones get only the anti-alias flag, which
        // also clears any strike-through left on a reused row.
        if (entry.active)
            ((TextView) view.findViewById(R.id.tvDescr)).setPaintFlags(((TextView) view.findViewById(R.id.tvDescr)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        else
            ((TextView) view.findViewById(R.id.tvDescr)).setPaintFlags(Paint.ANTI_ALIAS_FLAG);
        view.setOnLongClickListener(new ItemLongClickListener(this));

        return view;
    }

    /**
     * A single listener instance serves every checkbox and tells them apart only by their tags.
     */
    CompoundButton.OnCheckedChangeListener checkListener = new CheckedChangeListener(this);

}
