/*
 * Opens StarAddPhoto on a click to add a new photo.
 */
package star.pregnancy.pregnancytracker;

import android.content.Intent;
import android.view.View;

class PhotoAddClickListener implements View.OnClickListener {
    final StarPhoto photo;

    PhotoAddClickListener(StarPhoto photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(photo, StarAddPhoto.class);
        // An empty "edit" extra marks a new photo, whereas PhotoActionListener passes an existing
        // photo's name.
        intent.putExtra("edit", "");
        photo.startActivity(intent);
    }
}
