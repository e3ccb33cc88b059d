/*
 * Handles the photo menu choice: item 1 deletes the file at the selected photo path and reloads
 * the grid, and any other item opens StarAddPhoto to edit the photo at this position.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;
import android.content.Intent;

import java.io.File;

class PhotoActionListener implements android.content.DialogInterface.OnClickListener {

    final PhotoItemClickListener parent;
    private final int position;

    PhotoActionListener(PhotoItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Item indexes follow the order PhotoItemClickListener adds them, 0 for edit and 1 for
        // delete.
        if (which == 1) {
            File file = new File(parent.photo.photoPath);
            // The grid is reloaded whether or not the file was found.
            if (file.exists()) {
                file.delete();
            }
            parent.photo.loadPhotos();
            parent.photo.gridAdapter.notifyDataSetChanged();
        } else {
            Intent intent = new Intent();
            intent.setClass(parent.photo, StarAddPhoto.class);
            // imageNames is indexed by the same position as imagePaths.
            intent.putExtra("edit", (String) parent.photo.imageNames.get(position));
            parent.photo.startActivity(intent);
        }
    }
}
