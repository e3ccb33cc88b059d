/*
 * Opens a menu for the tapped grid photo with edit and delete choices plus a cancel button, after
 * storing the photo's path on the photo screen.
 */
package star.pregnancy.pregnancytracker;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

class PhotoItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final StarPhoto photo;

    PhotoItemClickListener(StarPhoto photo) {
        this.photo = photo;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog reads photoPath later, so it must be set before the dialog opens.
        photo.photoPath = (String) photo.imagePaths.get(position);
        Log.e("del", photo.photoPath);
        AlertDialog.Builder alertadd = new AlertDialog.Builder(photo);
        Log.e("fff", photo.photoNames[position] + "");
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(
                photo, android.R.layout.select_dialog_singlechoice);
        // Items are added as edit then delete, so their indexes 0 and 1 are what
        // PhotoActionListener checks.
        typeAdapter.add(photo.getString(R.string.edit));
        typeAdapter.add(photo.getString(R.string.delete));
        alertadd.setNegativeButton(photo.getString(R.string.cancel),
                new PhotoDismissListener(this));
        // The position is passed on so the edit choice can look up the photo's name.
        alertadd.setAdapter(typeAdapter, new PhotoActionListener(this, position));
        alertadd.show();
    }
}
