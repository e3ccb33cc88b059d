/*
 * Lists kick records in a RecyclerView; each record is a NamedOption whose label, hint and detail
 * fill the date, time and kick count of a row. A tap on a row's delete icon goes through
 * KickClickListener to the hosting StarListKicks, so the context must be that activity.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import star.pregnancy.pregnancytracker.R;
import star.pregnancy.pregnancytracker.util.NamedOption;

public class KicksAdapter extends RecyclerView.Adapter<KickViewHolder> {

    Context context;
    List items;

    SharedPreferences prefs;

    public KicksAdapter(Context _context, List list) {
        // The list is copied, so later changes to the caller's list do not reach the adapter until
        // setItems is called.
        items = new ArrayList(list);

        context = _context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }


    /**
     * Replaces the copy but does not notify the RecyclerView; rows change only after the caller
     * invokes a notify method.
     */
    public void setItems(List list) {
        items = new ArrayList(list);
    }

    public void bindKick(final KickViewHolder hl, final int position) {

        hl.dateView.setText(((NamedOption) items.get(position)).label);
        hl.timeView.setText(((NamedOption) items.get(position)).hint);
        hl.kickView.setText(((NamedOption) items.get(position)).detail);

        hl.deleteView.setOnClickListener(new KickClickListener(this, position));

    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    public KickViewHolder createKickHolder(ViewGroup parent, int itemViewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kick, parent, false);
        return new KickViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(KickViewHolder holder, int position) {
        bindKick(holder, position);
    }

    @Override
    public KickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createKickHolder(parent, viewType);
    }
}
