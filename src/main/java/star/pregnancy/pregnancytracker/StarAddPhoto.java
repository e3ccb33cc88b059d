/*
 * Screen for attaching a photo to a pregnancy week. With an empty edit extra, it works out the
 * current week from the PREF table; with a file name, it shows that saved photo and takes the week
 * from the name. Picking from the gallery copies the image into a tmp.jpg working file and
 * previews it. Saving copies whatever imagePath points to into the img folder as the week number
 * with .jpg.
 */
package star.pregnancy.pregnancytracker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Calendar;

public class StarAddPhoto extends android.support.v7.app.AppCompatActivity {
	/**
	 * Matches the request code 2 handled in onActivityResult.
	 */
	int galleryRequest=2;
	SharedPreferences preferences;
	private Toolbar mToolbar;
	private String photoName;
	private Cursor c;
	private int ml, yl, dl;
	String imagePath;
	Uri uri;
	SQLiteDatabase database;
	private Calendar calendar;
	long netDate = 0;
	int hasVideo=0;
	/**
	 * Doubles the factor from 1 while half of each dimension, divided by the factor, still exceeds
	 * its request. For a 4000x3000 image and 500x500, the loop tests 2000 and 1500 (giving 2),
	 * then 1000 and 750 (giving 4), then stops at 500, so 4 is returned and the decode is
	 * 1000x750. An image already within the bounds gets 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight)
	{
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) 
		{
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			while ((halfHeight / inSampleSize) > reqHeight && (halfWidth/ inSampleSize) > reqWidth)
			{
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	public static Bitmap decodeRotatedBitmap(String filePath, int reqWidth,int reqHeight) 
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode only fills outWidth and outHeight, which calculateInSampleSize needs
		// before the real scaled decode.
		options.inJustDecodeBounds = true;
		Bitmap image = BitmapFactory.decodeFile(filePath, options);

		options.inSampleSize = calculateInSampleSize(options, reqWidth,reqHeight);
		options.inJustDecodeBounds = false;
		image = BitmapFactory.decodeFile(filePath, options);

		// a matrix describing the rotation from the EXIF orientation
		Matrix matrix = new Matrix();
		int orientation = 0;
		ExifInterface exif = null;
		try 
		{
			exif = new ExifInterface(filePath);

			// Only the normal orientation and the 90, 180 and 270 degree EXIF orientations are
			// mapped to angles; a missing tag, any other tag or a failed read leaves it unrotated.
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL)) 
			{
			case ExifInterface.ORIENTATION_NORMAL:
				orientation = 0;
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				orientation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				orientation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				orientation = 270;
				break;
			default:
				break;
			}
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}

		// The rotation is applied as createBitmap copies the whole scaled image with filtering, so
		// a 90 or 270 degree photo comes back with width and height swapped.
		matrix.postRotate(orientation);
		int offsetX=0;
		int offsetY=0;
		// create and return oriented image
		return Bitmap.createBitmap(image, offsetX, offsetY,image.getWidth(), image.getHeight(), matrix, true);
	}

	
	/**
	 * Resolves a content Uri to a file path through the MediaStore DATA column of the first row;
	 * managedQuery ties the cursor to this activity's lifecycle.
	 */
	private String getRealPathFromUri(Uri contentUri) {
	    String[] proj = { MediaStore.Images.Media.DATA };
	    Cursor cursor = managedQuery(contentUri, proj, null, null, null);
	    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    cursor.moveToFirst();
	    return cursor.getString(column_index);
	}
	
	

	long week = 0;
	/**
	 * Zeroes HOUR, MINUTE, SECOND and MILLISECOND of the given instant, so both ends in
	 * daysBetween are truncated the same way.
	 */
	private Calendar startOfDay(long time) 
	{
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(time);
		day.set(Calendar.HOUR, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day;
	}


	private void copyFile(File src, File dst) throws IOException 
	{
		// A missing source leaves dst untouched; otherwise the whole source, from position 0 up to
		// its size, is transferred.
		if (src.exists()) 
		{
			FileChannel inChannel = new FileInputStream(src).getChannel();
			FileChannel outChannel = new FileOutputStream(dst).getChannel();
			if (outChannel != null && inChannel != null) {
				outChannel.transferFrom(inChannel, 0, inChannel.size());
			}
			if (inChannel != null) {
				inChannel.close();
			}
			if (outChannel != null) {
				outChannel.close();
			}

		}
	}

	public int daysBetween(long beforeDate, long afterDate) 
	{
		Calendar date1 = startOfDay(beforeDate);
		Calendar date2 = startOfDay(afterDate);

		// The absolute gap is divided with integer truncation, so argument order does not matter
		// and a gap of 3.5 days counts as 3.
		return (int) (Math.abs(date2.getTimeInMillis() - date1 .getTimeInMillis()) / DateUtils.DAY_IN_MILLIS);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if (resultCode == RESULT_OK) 
		{
			File f;
			switch (requestCode) 
			{
			// The old tmp.jpg is deleted first so createNewFile starts a fresh file, and copying
			// goes on only if the delete took effect. The preview is decoded within 500x500, and
			// imagePath now names tmp.jpg, so a later save copies this picked image.
			case 2:

				Log.d("onActivityResult", "uriImagePath Gallary :"+ data.getData().toString());
				// A picture without a file path is passed over, keeping the earlier one.
				String source = getRealPathFromUri(data.getData());
				if (source == null) break;

				imagePath = Environment.getExternalStorageDirectory()+ "/I'mPregnant/tmp.jpg";
				f = new File(imagePath);
				f.delete();
				if (!f.exists())
				{
					try 
					{
						f.createNewFile();
						copyFile(new File(source), f);
						if(f.exists())
						{
							((ImageView) findViewById(R.id.photo))
							.setImageBitmap(decodeRotatedBitmap(
									Environment.getExternalStorageDirectory()+ "/I'mPregnant/tmp.jpg",500,500));
						}
					}
					catch (IOException e) 
					{
						e.printStackTrace();
					}
				}

				break;
			}
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.star_add_photo);
		preferences=PreferenceManager.getDefaultSharedPreferences(this);
		mToolbar =  (Toolbar) findViewById(R.id.toolbar);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Requires an edit extra: an empty string means a new photo, and anything else is the name
		// of a saved file.
		photoName = getIntent().getExtras().getString("edit");
		calendar = Calendar.getInstance();
		// The choice list holds the strings 0 to 43.
		final String[] weekArray=new String[44];
		for (int i=0; i< weekArray.length;i++)
		{
			weekArray[i]=i+"";
		}
		database = (new PregnancyDbHelper(this)).getWritableDatabase();

		imagePath = Environment.getExternalStorageDirectory().toString() + "/I'mPregnant/tmp.jpg";
		if(photoName.equals("")){
			c = database.query("PREF", null, null, null, null, null, null);
			if (c.moveToFirst()) {
				yl = c.getInt(c.getColumnIndex("YL"));
				ml = c.getInt(c.getColumnIndex("ML"));
				dl = c.getInt(c.getColumnIndex("DL"));
				hasVideo = c.getInt(c.getColumnIndex("VID"));
				int yt = c.getInt(c.getColumnIndex("YT"));
				int mt = c.getInt(c.getColumnIndex("MT"));
				int dt = c.getInt(c.getColumnIndex("DT"));
				int storedWeek = c.getInt(c.getColumnIndex("WEEK"));
				int day = c.getInt(c.getColumnIndex("DAY"));
				Calendar cal = Calendar.getInstance();
				cal.set(yt, mt, dt);
				// The week adds the days since the stored date (YT, MT, DT) to the stored offset
				// of WEEK times 7 plus DAY, then divides by 7. For example, WEEK 10, DAY 3 and 11
				// days since give 11 + 73 = 84, which is week 12. Calendar months are zero-based,
				// so MT is read that way.
				long days = daysBetween(cal.getTimeInMillis(),System.currentTimeMillis());
				int storedDays = storedWeek * 7 + day;
				days = days + storedDays;
				week = (int) (days / 7);
				Button bt = (Button) findViewById(R.id.w);
				bt.setText(week+"");

			}
		}else{
			if(new File(Environment.getExternalStorageDirectory().toString()+ "/I'mPregnant/img/"+photoName).exists()){
				((ImageView) findViewById(R.id.photo)).setImageBitmap(decodeRotatedBitmap(Environment.getExternalStorageDirectory().toString()+ "/I'mPregnant/img/"+photoName,500,500));
				// The name must be a number followed by .jpg, such as 12.jpg, or parseInt throws
				// NumberFormatException.
				week = Integer.parseInt(photoName.replace(".jpg", ""));
				Button bt = (Button) findViewById(R.id.w);
				bt.setText(week+"");
				imagePath= Environment.getExternalStorageDirectory().toString()+ "/I'mPregnant/img/"+photoName;
				
			}
		}
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		findViewById(R.id.w).setOnClickListener( new ShowChoiceDialogListener(this, weekArray));
		findViewById(R.id.choise).setOnClickListener(new PickPhotoClickListener(this));


	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ok, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		if (c != null) c.close();
		database.close();
		super.onDestroy();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case  R.id.save:
			File f= new File(imagePath);
			// The target is named after the current week, so it replaces any earlier photo for
			// that week; the screen closes only once the target file exists.
			File savePath=new File(Environment.getExternalStorageDirectory().toString()+ "/I'mPregnant/img/"+week+".jpg");
			// Saving the week's own photo unchanged, or with no picture picked, keeps it as it is
			// and just closes.
			if (f.equals(savePath) || !f.exists())
			{
				finish();
				break;
			}
			savePath.delete();
			if (!savePath.exists())
			{
				try 
				{
					savePath.createNewFile();
					copyFile(f, savePath);
					if(savePath.exists())
					{
						finish();
					}
				}
				catch (IOException e) 
				{
					e.printStackTrace();
					Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
				}
			}

		}
		// Every item, including unhandled ones, is reported as consumed.
		return true;
	}

}
