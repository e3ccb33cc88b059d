/*
 * Launches an ACTION_GET_CONTENT picker limited to image MIME types from the photo screen. Its
 * extras ask for JPEG output, returned data and output to the file at imagePath. The pick comes
 * back through the activity's onActivityResult.
 */
package star.pregnancy.pregnancytracker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

class PickPhotoClickListener implements View.OnClickListener {
    final StarAddPhoto activity;

PickPhotoClickListener(StarAddPhoto photo) {
        activity = photo;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // uri is set from imagePath before the picker opens. The result comes back under
        // activity.galleryRequest.
        activity.uri = Uri.fromFile(new File(activity.imagePath));
        intent.setType("image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.name());
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, activity.galleryRequest);
    }
}
