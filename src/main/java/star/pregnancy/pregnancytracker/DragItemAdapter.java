/*
 * RecyclerView adapter that shows one row per DraggableItem. Each row is inflated from
 * list_item_for_drag_minimal and held in an ItemViewHolder. Stable ids are taken from each item's
 * itemId, so RecyclerView can follow rows when the order changes. Binding copies the item's title,
 * subtitle, image, background and checked state into the row and attaches a new
 * CheckedChangeListener that writes toggles back into the item.
 */
package star.pregnancy.pregnancytracker;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class DragItemAdapter extends RecyclerView.Adapter {

        List items;


        public  DragItemAdapter(List items) {
            // setHasStableIds must be called before the adapter is attached to a RecyclerView;
            // getItemId supplies the ids.
            setHasStableIds(true);
            this.items = items;
            Log.e("size" + this.items.size(), "sdff");
        }


        @Override
        public int getItemCount() {
            return items.size();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemViewHolder) holder, position);
        }


        public void bindItem(ItemViewHolder holder, int position) {
            // The raw List is cast element by element, so every element must be a DraggableItem.
            final DraggableItem item = (DraggableItem) items.get(position);
            holder.title.setText(item.title);
            holder.subTitle.setText(item.subTitle);
            holder.image.setImageResource(item.imageRes);
            holder.background.setBackgroundResource(item.backgroundRes);
            holder.checkbox.setChecked(item.checked);
            holder.checkbox.setOnCheckedChangeListener(new CheckedChangeListener(this, item));

        }


        @Override
        public long getItemId(int position) {
            return ((DraggableItem) items.get(position)).itemId;
        }

        public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            final View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_for_drag_minimal, parent, false);
            return new ItemViewHolder(v);
        }

    }
