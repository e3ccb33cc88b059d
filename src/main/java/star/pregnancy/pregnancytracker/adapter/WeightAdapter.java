/*
 * Lists weight entries by week in a RecyclerView, inflating item_list_weight for each row and
 * handing row taps to WeightClickListener with the row's position. The three lists are held by
 * reference and are raw, so their element types are checked only when the click listener casts
 * them.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import star.pregnancy.pregnancytracker.R;

/**
 * Shows one row per entry of three parallel lists; weekNumbers sets the row count, so weights and
 * the row ids need at least as many entries in the same order.
 */
public class WeightAdapter extends RecyclerView.Adapter {
    /**
     * The click listener casts this to StarListWeight.
     */
    Context context;
    List weekNumbers;
    List weights;
    List ids;

    public WeightAdapter(Context c, List week, List weight, List id) {
        this.weekNumbers = week;
        this.ids = id;
        this.weights = weight;
        this.context = c;
    }


    @Override
    public int getItemCount() {
        return this.weekNumbers.size();
    }

   
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

 
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder weightViewHolder, int i) {
        bindHolder((WeightViewHolder) weightViewHolder, i);
    }

    public WeightViewHolder createHolder(ViewGroup viewGroup, int i) {
        return new WeightViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_weight, viewGroup, false));
    }

    public void bindHolder(WeightViewHolder viewHolder, int i) {
        // String concatenation turns any element into text, so a number shows in its default
        // toString form; for example, a Float of 62.5 shows as 62.5.
        viewHolder.weekText.setText("" + this.weekNumbers.get(i));
        viewHolder.weightText.setText("" + this.weights.get(i));
        viewHolder.itemView.setOnClickListener(new WeightClickListener(this, i));
    }
}
