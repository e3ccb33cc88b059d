/*
 * Holds the name text, delete icon and image views of one directory row. They are looked up once
 * when the holder is created, so binding does not search the layout again.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import star.pregnancy.pregnancytracker.R;

class DirectoryViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    ImageView deleteButton;
    ImageView imageView;

    public DirectoryViewHolder(View itemView) {
        super(itemView);
        this.nameView = (TextView) itemView.findViewById(R.id.name);
        this.deleteButton = (ImageView) itemView.findViewById(R.id.delete);

        this.imageView = (ImageView) itemView.findViewById(R.id.img);
    }
}
