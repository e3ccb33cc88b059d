/*
 * Holds the date, time, kick count and delete views of one kick row; they are found once when the
 * holder is created and filled by KicksAdapter on each bind.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import star.pregnancy.pregnancytracker.R;

public class KickViewHolder extends RecyclerView.ViewHolder {
    public TextView dateView;
    public TextView timeView;
    public TextView kickView;
    public ImageView deleteView;

    public KickViewHolder(View itemView) {
        super(itemView);
        this.dateView = (TextView) itemView.findViewById(R.id.date);
        this.timeView = (TextView) itemView.findViewById(R.id.time);
        this.kickView = (TextView) itemView.findViewById(R.id.kick);
        this.deleteView = (ImageView) itemView.findViewById(R.id.del);
    }
}
