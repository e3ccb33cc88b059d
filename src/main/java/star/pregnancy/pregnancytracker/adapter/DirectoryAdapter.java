/*
 * Shows directory entries in a RecyclerView from parallel lists, where names and ids at the same
 * index describe one entry; the category list is stored but not read here. Each bound row shows
 * its name with the image hidden. A tap on the delete icon goes to the hosting StarMyDirectory
 * delete dialog and a tap on the row goes to its edit dialog, so the context must be a
 * StarMyDirectory.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import star.pregnancy.pregnancytracker.R;

public class DirectoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List names;
    List ids;
    Context context;
    List categories;

    public DirectoryAdapter(Context context, List names, List ids, List categs) {
        this.names = names;
        this.ids = ids;
        this.context = context;
        this.categories = categs;
    }


    /**
     * The listeners keep the position given at bind time and read the id and name at that index
     * only when clicked, so they see whatever the lists hold then.
     */
    public void bindDirectory(final DirectoryViewHolder hl, final int position) {
        hl.nameView.setText((CharSequence) names.get(position));

        hl.imageView.setVisibility(View.GONE);
        hl.deleteButton.setOnClickListener(new DirectoryIdClickListener(this, position));


        hl.itemView.setOnClickListener(new DirectoryNameClickListener(this, position));

    }


    @Override
    public int getItemCount() {
        return names.size();
    }


    public DirectoryViewHolder createDirectoryHolder(ViewGroup parent, int itemViewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_directory, parent, false);

        return new DirectoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDirectory((DirectoryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDirectoryHolder(parent, viewType);
    }
}
