package star.pregnancy.pregnancytracker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class StarPhoto extends android.support.v7.app.AppCompatActivity {
	final String keyImage = "image", keyText = "text", keyText2 = "text2";
	String photoPath;

	String fileNames[];
	String[] photoNames;

	static int maxSize = 100;

	int sampleFactor = 2;

	private Toolbar toolbar;
	private GridView gridView;

	PhotoGridAdapter gridAdapter;

	private SimpleAdapter simpleAdapter;

	int rotationIndex = 0;

	/**
	 * Absolute paths of the photos, index-aligned with imageNames and ordered by the number in
	 * each file name.
	 */
	ArrayList imagePaths = new ArrayList();

	ArrayList imageNames = new ArrayList();
	/**
	 * TreeSet of the numbers parsed from the file names; it orders them numerically and drops
	 * duplicates, so 1.jpg and 01.jpg both become the single entry 1 and are listed as 1.jpg.
	 */
	Set sortedNumbers = new TreeSet();

	/**
	 * Picks a power-of-two sample size from the bounds already in options, doubling while both
	 * halved dimensions divided by it still exceed the request. For a 4000x3000 image and a
	 * 100x100 request, the halves are 2000 and 1500. The loop stops at 16 because 1500/16 = 93, so
	 * the decode comes out about 250x187. An image no larger than the request gets 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		int height = options.outHeight;
		int width = options.outWidth;
		int  inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			// Halves of the raw dimensions, compared against the requested size
			int widthRatio = width / 2;
			int heightRatio = height / 2;
			while (heightRatio / inSampleSize > reqHeight && widthRatio / inSampleSize > reqWidth)
				inSampleSize *= 2;
		}
		return inSampleSize;
	}

	/**
	 * Decodes the file at a reduced size chosen by calculateInSampleSize, then returns a rotated
	 * copy based on the EXIF orientation tag.
	 */
	public static Bitmap decodeRotatedBitmap(String path, int reqWidth, int reqHeight) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this pass fills only outWidth and outHeight, so no pixels
		// are allocated before the sample size is known.
		BitmapFactory.decodeFile(path, opt);
		opt.inSampleSize = calculateInSampleSize(opt,reqWidth, reqHeight);
		// Cleared so the second decode returns pixels.
		opt.inJustDecodeBounds = false;
		final Bitmap bitmap = BitmapFactory.decodeFile(path, opt);
		Matrix m = new Matrix();
		int rotation = 0;
		try {ExifInterface exif = new ExifInterface(path);
		switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
		case ExifInterface.ORIENTATION_ROTATE_270:
			rotation =270;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			rotation = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_90:
			rotation = 90;
			break;
		case ExifInterface.ORIENTATION_NORMAL:
			rotation = 0;
			break;
		}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// An image tagged as normal (or with no usable tag) but wider than tall is still turned 90
		// degrees, so a normal-tagged landscape shot comes back portrait.
		if(rotation ==0 && bitmap.getWidth()> bitmap.getHeight()){
			m.postRotate(90);
		}else{
			m.postRotate(rotation);
		}

		Log.e(path, ""+rotation);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() , bitmap.getHeight() , m, true);
	}

	/**
	 * Resolves a content Uri to a file path by reading the MediaStore DATA column from the first
	 * row of a managed query.
	 */
	private String getRealPathFromUri(final Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		@SuppressWarnings("deprecation")
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * Copies the whole of src into dst through file channels; when src is missing, nothing is
	 * written and no error is raised.
	 */
	private void copyFile(File src, File dst) throws IOException {
		if (src.exists()) {
			FileChannel inChannel = new FileInputStream(src).getChannel();
			FileChannel outChannel = new FileOutputStream(dst).getChannel();
			if (inChannel != null && outChannel != null)
				outChannel.transferFrom(inChannel, 0, inChannel.size());
			if (inChannel != null) inChannel.close();
			if (outChannel != null) outChannel.close();
		}
	}


	/**
	 * Decodes f with a power-of-two sample size chosen so its longer side lands near 600 pixels.
	 * It reads the file twice, once for the bounds and once for the pixels, and returns null if
	 * the bounds pass fails.
	 */
	Bitmap decodeScaledBitmap(final File f) {
		Bitmap bmp = null;
		try {
			BitmapFactory.Options optWidth = new BitmapFactory.Options();
			optWidth.inJustDecodeBounds = true;
			FileInputStream stream1 = new FileInputStream(f);
			BitmapFactory.decodeStream(stream1, null, optWidth);
			stream1.close();
			int scale = 1;
			if (optWidth.outHeight > 600 || optWidth.outWidth > 600) {
				// The exponent is log base 2 of max/600, rounded. For a longer side of 4000,
				// 600/4000 = 0.15 and log(0.15)/log(0.5) is about 2.74, which rounds to 3, so
				// scale is 8 and the decoded side is 500.
				scale = (int)Math.pow(2, (int)Math.round(Math.log(600 / (double)Math.max(optWidth.outHeight, optWidth.outWidth)) / Math.log(0.5)));
			}
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inPurgeable = true;
			opt.inSampleSize =scale;
			opt.inDither = false;
			opt.inInputShareable = true;
			opt.inTempStorage = new byte[32 * 1024];
			FileInputStream stream = new FileInputStream(f);
			bmp = BitmapFactory.decodeStream(stream, null, opt);
			stream.close();
		} catch (IOException e) {
			// read errors are ignored; whatever was decoded so far is returned
		}
		return bmp;
	}
	/**
	 * Rebuilds the photo lists from the img folder. Names lose their .jpg suffix, are parsed as
	 * integers into sortedNumbers, and are written back as paths and names in numeric order. Every
	 * file there must be named by an integer, since Integer.parseInt is applied to each.
	 */
	public void  loadPhotos() {
		// Clearing first keeps the repeated calls from onCreate and then onStart from piling up
		// duplicates.
		imagePaths.clear();
		sortedNumbers.clear();
		imageNames.clear();
		photoNames = new String[0];
		File f = new File(Environment.getExternalStorageDirectory() + "/I'mPregnant/img");
		if (f.exists()) {
			fileNames = f.list();
			photoNames = new String[fileNames.length];
			for (int i = 0; i < fileNames.length; i++) {
				photoNames[i] = fileNames[i].replace(".jpg","");
			}
		}
		// This sort is by string order; the numeric order comes from the TreeSet below, where 10
		// follows 9 rather than 1.
		Arrays.sort(photoNames);


		for(String s : photoNames){
			Log.e("s", ""+s);

			sortedNumbers.add(Integer.parseInt(s));
		}

		Iterator it = sortedNumbers.iterator();
		while(it.hasNext()){
			int number=(Integer) it.next();
			Log.e("set", ""+number);
			imagePaths.add(f.getAbsolutePath() + File.separator + number + ".jpg");
			imageNames.add(number +".jpg");
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,final Intent data) {
		switch (requestCode) {
		case  2 :
			if ( resultCode == Activity.RESULT_OK ) {
				Log.d("onActivityResult","uriImagePath Gallary :" + data.getData().toString());
				// The old photo stays unless the picked one has a path that can be read.
				String source = getRealPathFromUri(data.getData());
				if (source == null || !new File(source).canRead()) break;
				File file;
				file = new File(photoPath);
				file.delete();
				if (!file.exists()){                                                                                       //если файл не существует то
					try { file.createNewFile();                                                     //пытаемся создаем файл
					copyFile(new File(source),file);
					// Notified only after the copy completes, so the grid refreshes once the new
					// contents are on disk.
					gridAdapter.notifyDataSetChanged();
					} catch (IOException e)  {                                                                                   // если возникла ошибка
						e.printStackTrace();                                                                            //ошибка в лог
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(getString(R.string.photo));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);


		File mediaStorageDir = new File( Environment.getExternalStorageDirectory() + "/I'mPregnant/img/");
		if (!mediaStorageDir.exists()) {
			mediaStorageDir.mkdirs();
		}
		loadPhotos();

		FloatingActionButton fab_add = (FloatingActionButton) findViewById(R.id.fab);
		fab_add.setOnClickListener(new PhotoAddClickListener(this));

		gridView = (GridView) findViewById(R.id.Grid);
		gridAdapter = new PhotoGridAdapter(this, this);

		gridView.setAdapter(gridAdapter);

		gridView.setOnItemClickListener(new PhotoItemClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.photo, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {

		case android.R.id.home: {
			finish();
			break;
		}
		case  R.id.info: {
			Intent info = new Intent(this, StarShowPhoto.class);
			startActivity(info);
			break;
		}        }
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		loadPhotos();
		gridAdapter.notifyDataSetChanged();
	}
}
