/*
 * Decodes the first given file into a scaled bitmap off the UI thread through the photo screen's
 * decodeScaledBitmap, then sets it on the target image view.
 */
package star.pregnancy.pregnancytracker;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;

public class PhotoBitmapLoadTask extends AsyncTask<File, String, Bitmap> {

    final StarPhoto photo;
    private ImageView imageView;

    public PhotoBitmapLoadTask(StarPhoto photo, ImageView imageview) {
        this.photo = photo;
        this.imageView = imageview;
    }

    @Override
    protected Bitmap doInBackground(File... files) {
        return decodeBitmap(files);
    }

    @Override
    protected void onPostExecute(Bitmap b) {
        showBitmap(b);
    }

    protected void showBitmap(Bitmap b) {
        super.onPostExecute(b);
        imageView.setImageBitmap(b);
    }

    protected Bitmap decodeBitmap(File... files) {
        // Only the first file is read, so execute needs at least one file argument.
        return photo.decodeScaledBitmap(files[0]);
    }
}
