/*
 * Holds the week and weight text views of one item_list_weight row, found by the mweek and mwei
 * ids, so binding does not search the layout again.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import star.pregnancy.pregnancytracker.R;

class WeightViewHolder extends RecyclerView.ViewHolder {
    public TextView weekText;
    public TextView weightText;

    public WeightViewHolder(View itemView) {
        super(itemView);
        this.weekText = (TextView) itemView.findViewById(R.id.mweek);
        this.weightText = (TextView) itemView.findViewById(R.id.mwei);
    }
    
}
