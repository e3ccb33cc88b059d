/*
 * Supplies the photo grid cells: each cell's image loads in the background from the path at its
 * position, and its label shows the week number taken from the file name plus a matching word
 * form.
 */
package star.pregnancy.pregnancytracker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

public class PhotoGridAdapter extends BaseAdapter {

    final StarPhoto photo;
    private LayoutInflater inflater;
    Context context;

    public PhotoGridAdapter(StarPhoto photo, Context c) {
        this.photo = photo;
        inflater = (LayoutInflater) c
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = c;
    }

    @Override
    public int getCount() {
        return photo.imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View view, ViewGroup viewgroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_photo, viewgroup, false);
        }

        // A reused view still carries the task that loaded its previous image; cancelling it stops
        // that late result from overwriting this cell.
        if (view.getTag() != null) {
            PhotoBitmapLoadTask oldTask = (PhotoBitmapLoadTask) view.getTag();
            oldTask.cancel(true);
        }

        PhotoBitmapLoadTask newTask = new PhotoBitmapLoadTask(photo, (ImageView) view.findViewById(R.id.icon));
        File path = new File((String) photo.imagePaths.get(position));
        newTask.execute(path);
        // The file name must be a number plus .jpg, e.g. "12.jpg" gives "12"; any other name makes
        // parseInt throw.
        String week = path.getName().replace(".jpg", "");
        Integer wt = (Integer.parseInt(week));
        String s = " " + photo.getResources().getString(R.string.weks);
        // Word form by week: 1, 21, 31, 41 take wek; 2 to 4, 22 to 24, 32 to 34 and 42 take wek2;
        // all others, e.g. 11 or 25, keep weks.
        if (wt == 1 || wt == 21 || wt == 31 || wt == 41) {
            s = " " + photo.getResources().getString(R.string.wek);
        }
        if (wt == 2 || wt == 3 || wt == 4 || wt == 22 || wt == 23 || wt == 24 || wt == 32
                || wt == 33 || wt == 34 || wt == 42) {
            s = " " + photo.getResources().getString(R.string.wek2);
        }
        ((TextView) view.findViewById(R.id.label)).setText(week + s);
        // The tag holds this task for the cancel step when the view is reused.
        view.setTag(newTask);
        return view;
    }
}
