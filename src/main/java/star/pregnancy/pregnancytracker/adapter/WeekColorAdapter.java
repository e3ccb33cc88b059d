/*
 * Fills a fixed grid of 40 week cells, one for each position from 0 to 39. Each cell's ll1 and ll2
 * layouts are tinted by band, and then ll1 is turned white for every position at or past the
 * hosting MainActivity's currentWeek. The context must be a MainActivity.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import star.pregnancy.pregnancytracker.MainActivity;
import star.pregnancy.pregnancytracker.R;

public class WeekColorAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    private final SharedPreferences prefs;

    public WeekColorAdapter(Context context) {
        this.context = context;

        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    @Override
    public int getCount() {

        return 40;
    }

    @Override
    public Object getItem(int position) {

        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_grid, viewGroup, false);
        }
        // Each branch sets both ll1 and ll2, so a reused cell loses its earlier colours before the
        // white overwrite below. Positions 0 to 11, 12 to 26 and 27 to 39 each get their own
        // colour.
        if ((position >= 0) && (position <= 11)) {
            ((LinearLayout) view.findViewById(R.id.ll1)).setBackgroundColor(Color.parseColor("#FFCDD2"));
            ((LinearLayout) view.findViewById(R.id.ll2)).setBackgroundColor(Color.parseColor("#FFCDD2"));
        } else if ((position >= 12) && (position <= 26)) {
            ((LinearLayout) view.findViewById(R.id.ll1)).setBackgroundColor(Color.parseColor("#EF9A9A"));
            ((LinearLayout) view.findViewById(R.id.ll2)).setBackgroundColor(Color.parseColor("#EF9A9A"));
        } else {
            ((LinearLayout) view.findViewById(R.id.ll1)).setBackgroundColor(Color.parseColor("#E57373"));
            ((LinearLayout) view.findViewById(R.id.ll2)).setBackgroundColor(Color.parseColor("#E57373"));
        }
        // Example: with currentWeek 15, positions 15 to 39 get a white ll1, while positions 0 to
        // 14 keep both layouts in their band colour.
        if (position >= ((MainActivity) context).currentWeek) {
            ((LinearLayout) view.findViewById(R.id.ll1)).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        return view;
    }
}
