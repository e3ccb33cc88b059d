/*
 * Holds the views of one list_item_for_drag_minimal row, looked up once in the constructor, so
 * DragItemAdapter can bind items without repeated searches. The row layout must contain title,
 * sub_title, img, b_img and a SwitchCompat with id checkbox.
 */
package star.pregnancy.pregnancytracker;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    TextView subTitle;
    ImageView image;
    ImageView background;
    SwitchCompat checkbox;

public ItemViewHolder(View v) {
        super(v);
        title = (TextView) v.findViewById(R.id.title);
        subTitle = (TextView) v.findViewById(R.id.sub_title);
        image = (ImageView) v.findViewById(R.id.img);
        background = (ImageView) v.findViewById(R.id.b_img);
        this.checkbox = (SwitchCompat) v.findViewById(R.id.checkbox);
    }

}
