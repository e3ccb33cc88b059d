/*
 * Belly photos. Add a picture from the gallery as the current week (StarAddPhoto, the
 * gallery's answer coming back as the activity result), see it in StarPhoto's grid, open the
 * full-screen pager (StarShowPhoto), replace it through Edit, and delete it.
 */
package star.pregnancy.pregnancytracker;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pictures come from local providers registered for the test and written as JPEG files under
 * external storage. Saved photos are compared byte for byte with the picked file.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The gallery's MediaStore: content://media/external/images/media/N has DATA = /DCIM/N.jpg. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picture(uri.getLastPathSegment()).getPath()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * insert, delete and update are no-ops; the app only queries this provider.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static File picture(String name) {
        return new File(Environment.getExternalStorageDirectory(), "DCIM/" + name + ".jpg");
    }

    /** A picture of the given colour in the gallery, and its content Uri. */
    private static Uri galleryPicture(String name, int color) throws Exception {
        // Both the file and the returned Uri use the same name, so Gallery.query maps the Uri back
        // to this file.
        File file = picture(name);
        // Creates DCIM on the first call; FileOutputStream fails without it.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        // Different colours make two pictures' JPEG bytes differ, so a replaced photo can be told
        // from the old one.
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.parse("content://media/external/images/media/" + name);
    }

    /** Opens StarAddPhoto as the given intent asks, picks the picture from the gallery, saves. */
    private static void addFromGallery(Intent intent, Uri picked) {
        StarAddPhoto add = Robolectric.buildActivity(StarAddPhoto.class, intent).setup().get();
        add.findViewById(R.id.choise).performClick();
        // The picker intent is read as an activity started for result. receiveResult below returns
        // the answer to onActivityResult with that same request code.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // A drawable on the preview shows the result was read before Save is pressed.
        assertNotNull(((ImageView) add.findViewById(R.id.photo)).getDrawable());
        shadowOf(add).clickMenuItem(R.id.save);
        assertTrue(add.isFinishing());
    }

    @Test
    public void addSeeShowReplaceAndDeleteAWeekPhoto() throws Exception {
        ShadowContentResolver.registerProviderInternal("media", new Gallery());
        // The wizard's PREF row, saved today at 12 weeks and 2 days.
        ContentValues pref = PrefRow.savedToday(12, 2);
        // Unlike the next test's row, this one carries VID 1.
        pref.put("VID", 1);
        SQLiteDatabase db = new PregnancyDbHelper(app).getWritableDatabase();
        db.insert("PREF", null, pref);
        db.close();

        // The controller is kept so StarPhoto can be stopped while StarAddPhoto covers it, then
        // restarted. The grid count rises from 0 to 1 only across that restart and resume.
        ActivityController<StarPhoto> screen = Robolectric.buildActivity(StarPhoto.class).setup();
        StarPhoto photos = screen.get();
        GridView grid = (GridView) photos.findViewById(R.id.Grid);
        assertEquals(0, grid.getAdapter().getCount());
        photos.findViewById(R.id.fab).performClick();
        // The add intent is taken before pausing, since StarAddPhoto is built from it by hand.
        Intent add = shadowOf(app).getNextStartedActivity();
        screen.pause().stop();
        // Added as the current week, 12.
        addFromGallery(add, galleryPicture("1", Color.RED));
        // The photo is saved as the PREF week number, 12, under the app's img folder.
        File week12 = new File(Environment.getExternalStorageDirectory(), "I'mPregnant/img/12.jpg");
        // The saved photo equals the picked file byte for byte, so it is copied, not re-encoded.
        assertArrayEquals(Files.readAllBytes(picture("1").toPath()), Files.readAllBytes(week12.toPath()));

        // Back on the grid, it shows the new picture as week 12.
        screen.restart().resume();
        assertEquals(1, grid.getAdapter().getCount());
        // A null convertView makes the adapter build a fresh cell for position 0.
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("12 " + app.getString(R.string.weks), ((TextView) cell.findViewById(R.id.label)).getText().toString());

        shadowOf(photos).clickMenuItem(R.id.info);
        StarShowPhoto show = Robolectric.buildActivity(StarShowPhoto.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) show.findViewById(R.id.pager);
        assertEquals(1, pager.getAdapter().getCount());
        // In the pager the label is the bare week number, without the weeks word the grid adds.
        assertEquals("12", ((TextView) pager.getChildAt(0).findViewById(R.id.label)).getText().toString());
        assertNotNull(((ImageView) pager.getChildAt(0).findViewById(R.id.icon)).getDrawable());

        // Edit replaces week 12's picture with another from the gallery.
        grid.performItemClick(cell, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent edit = shadowOf(app).getNextStartedActivity();
        // The edit extra holds the file name alone, not a path.
        assertEquals("12.jpg", edit.getStringExtra("edit"));
        addFromGallery(edit, galleryPicture("2", Color.BLUE));
        assertArrayEquals(Files.readAllBytes(picture("2").toPath()), Files.readAllBytes(week12.toPath()));

        // Edit, then Save without picking another, keeps it.
        grid.performItemClick(cell, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // No picture is picked here before Save.
        StarAddPhoto unchanged = Robolectric.buildActivity(StarAddPhoto.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(unchanged).clickMenuItem(R.id.save);
        assertTrue(unchanged.isFinishing());
        assertArrayEquals(Files.readAllBytes(picture("2").toPath()), Files.readAllBytes(week12.toPath()));

        grid.performItemClick(cell, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Deleting removes both the file and the grid cell, with no restart of the screen.
        assertFalse(week12.exists());
        assertEquals(0, grid.getAdapter().getCount());
    }

    /** A gallery (a cloud album, say) whose pictures have no file path. */
    public static class Cloud extends Gallery {
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{null});
            return cursor;
        }
    }

    @Test
    public void aPictureWithoutAPathOrNoPictureKeepsTheWeekPhoto() throws Exception {
        ShadowContentResolver.registerProviderInternal("cloud", new Cloud());
        SQLiteDatabase db = new PregnancyDbHelper(app).getWritableDatabase();
        // This PREF row has no VID column.
        db.insert("PREF", null, PrefRow.savedToday(12, 2));
        db.close();
        StarPhoto photos = Robolectric.buildActivity(StarPhoto.class).setup().get();
        // Week 12 has its photo from before.
        galleryPicture("1", Color.RED);
        File week12 = new File(Environment.getExternalStorageDirectory(), "I'mPregnant/img/12.jpg");
        // The copy needs the img folder. StarPhoto's setup has made it, as the last test's delete
        // also shows.
        Files.copy(picture("1").toPath(), week12.toPath());

        photos.findViewById(R.id.fab).performClick();
        StarAddPhoto add = Robolectric.buildActivity(StarAddPhoto.class, shadowOf(app).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.choise).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://cloud/7")));
        shadowOf(add).clickMenuItem(R.id.save);
        assertTrue(add.isFinishing());
        // Week 12 still holds the earlier picture's bytes.
        assertArrayEquals(Files.readAllBytes(picture("1").toPath()), Files.readAllBytes(week12.toPath()));
    }

    @Test
    public void theSlideshowOpensWhenThePhotoFolderIsGone() {
        StarPhoto photos = Robolectric.buildActivity(StarPhoto.class).setup().get();
        // The folder is removed from storage while the photo screen is open.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "I'mPregnant/img").delete());
        shadowOf(photos).clickMenuItem(R.id.info);
        StarShowPhoto show = Robolectric.buildActivity(StarShowPhoto.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // With the folder gone, the pager opens with no pages.
        assertEquals(0, ((ViewPager) show.findViewById(R.id.pager)).getAdapter().getCount());
    }
}
