/*
 * Helpers for image files on external storage: decoding a small preview bitmap, making the app's
 * pictures folder, and copying a chosen image to avatar.jpg. Several public static fields hold
 * shared state. copyFile sets sourceFile and avatarFile each time it runs, and ensureImagesDir
 * sets imagesDir, so callers can read the last paths afterwards.
 */
package star.pregnancy.pregnancytracker.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageFileUtils {
    public static File sourceFile = null;
    public static File tempFile = null;
    public static File avatarFile = null;
    public static Intent cameraIntent = null;

    public static Uri photoUri;
    public static File cameraDir;
    public static File imagesDir;

    /**
     * Returns null when the file cannot be opened or read; other exceptions reach the caller.
     */
    public static Bitmap decodeScaledBitmap(File images) {
        // Target size in pixels: halving stops once a further halving would take either side below
        // this.
        int IMAGE_MAX_SIZE = 70;
        BitmapFactory.Options decodeOptions;
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options optionsB = new BitmapFactory.Options();
            // The first pass reads only the image's width and height, without allocating pixels.
            optionsB.inJustDecodeBounds = true;
            FileInputStream stream1 = new FileInputStream(images);
            BitmapFactory.decodeStream(stream1, null, optionsB);
            stream1.close();
            int scale = 1;
            int width_tmp = optionsB.outWidth;
            int height_tmp = optionsB.outHeight;
            // Raise the sample size while both halved dimensions stay at least IMAGE_MAX_SIZE
            while (width_tmp / 2 >= IMAGE_MAX_SIZE && height_tmp / 2 >= IMAGE_MAX_SIZE) {
                width_tmp /= 2;
                height_tmp /= 2;
                // For a 400 by 300 image, 200 by 150 gives scale 2 and 100 by 75 gives scale 4.
                // Then 50 is below 70, so the loop ends and the image decodes at about 100 by 75.
                scale *= 2;
            }
            decodeOptions = new BitmapFactory.Options();
            // The scale is always a power of two here, and the decoder keeps one pixel out of each
            // scale by scale block.
            decodeOptions.inSampleSize = scale;
            // A new stream is opened because the first one was consumed by the bounds pass.
            FileInputStream stream = new FileInputStream(images);
            // decodeStream returns null when the data is not a decodable image, and that null is
            // what the method returns.
            bitmap = BitmapFactory.decodeStream(stream, null, decodeOptions);
            stream.close();
        } catch (IOException e) {
            Log.e("decodeFile", "" + e);
        }
        return bitmap;
    }

    public static File ensureImagesDir() {
        try {
            imagesDir = new File(Environment.getExternalStorageDirectory(),
                    "/I'mPregnant/");
            if (!imagesDir.exists()) {
                imagesDir.mkdirs();
                Log.i("path", ">>.." + imagesDir);
            }
        } catch (Exception e) {
            Log.e("Create_MY_IMAGES_DIR", "" + e);
        }

        return imagesDir;

    }

    /**
     * Always copies to avatar.jpg inside f, replacing any earlier avatar, and returns that path
     * even when the source is missing or either file cannot be opened.
     */
    public static File copyFile(File file, File f) {

        InputStream in = null;
        OutputStream out = null;

        sourceFile = new File("" + file);
        // The avatar path is the target folder's path followed by /avatar.jpg.
        avatarFile = new File(f + "/avatar.jpg");

        // When the source is missing nothing is written, yet the avatar path is still returned.
        if (sourceFile.exists()) {
            try {
                in = new FileInputStream(sourceFile);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
                return avatarFile;
            }

            try {
                // FileOutputStream creates avatar.jpg or truncates an existing one.
                out = new FileOutputStream(avatarFile);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
                try {
                    in.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                return avatarFile;
            }


            // Copies in 1024-byte chunks until read returns -1 at end of file.
            byte[] buf = new byte[1024];
            int len;
            while (true) {
                try {
                    len = in.read(buf);
                } catch (IOException e1) {
                    e1.printStackTrace();
                    // A read failure is treated as end of file, ending the copy with whatever was
                    // written so far.
                    len = 0;
                }
                if (len <= 0) break;
                try {
                    // A failed write is logged and the copy goes on with the next chunk.
                    out.write(buf, 0, len);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output close.
            try {
                in.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            try {
                out.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            Log.i("copyFile", "Copy file successful.");
        } else {
            Log.i("copyFile", "Copy file failed. Source file missing.");
        }
        return avatarFile;
    }
}
