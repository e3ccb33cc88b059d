/*
 * Full-screen, portrait-only pager over the same numbered photo folder that StarPhoto lists.
 * loadPhotos fills imagePaths and imageNames in numeric order and sets photoCount. It runs before
 * PhotoPagerAdapter is created with this activity, so the adapter is built on loaded lists.
 */
package star.pregnancy.pregnancytracker;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.Window;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class StarShowPhoto extends Activity {
	ViewPager pager;

	android.support.v4.view.PagerAdapter pagerAdapter;

	/**
	 * Holds 9 only until loadPhotos replaces it with the number of photos found.
	 */
	int photoCount = 9;

	ArrayList<String> imagePaths = new ArrayList<String>();
	ArrayList<String> imageNames = new ArrayList<String>();
	Set sortedNumbers = new TreeSet();

	String fileList[];
	String[] photoNames;
	/**
	 * Loads the same way as StarPhoto.loadPhotos: the suffix is stripped, names are parsed as
	 * integers and reordered numerically through the TreeSet, so every file must be named by an
	 * integer.
	 */
	public void loadPhotos() {
		imagePaths.clear();
		sortedNumbers.clear();
		imageNames.clear();
		photoNames = new String[0];
		File f = new File(Environment.getExternalStorageDirectory() + "/I'mPregnant/img");
		if (f.exists()) {
			fileList = f.list();
			photoNames = new String[fileList.length];
			for (int i = 0; i < fileList.length; i++) {
				photoNames[i] = fileList[i].replace(".jpg","");
			}
		}
		Arrays.sort(photoNames);
		for(String s : photoNames){
			sortedNumbers.add(Integer.parseInt(s));
		}

		Iterator it = sortedNumbers.iterator();
		while(it.hasNext()){
			int number=(Integer) it.next();
			imagePaths.add(f.getAbsolutePath() + File.separator + number + ".jpg");
			imageNames.add(number +".jpg");
		}

		photoCount = imagePaths.size();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to precede setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.viewpager);
		loadPhotos();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		pager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new PhotoPagerAdapter(this, this);
		pager.setAdapter(pagerAdapter); 
		// Page 0 is the photo with the smallest number.
		pager.setCurrentItem(0); 
	}
}
