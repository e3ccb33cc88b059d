/*
 * Hosts a week-by-week pager of 40 pages with a banner ad, opening on the page given by the week
 * extra. The saved theme index is read from the default preferences and applied before the layout
 * is inflated. Page changes go to a WeekPageChangeListener built with this activity.
 */
package star.pregnancy.pregnancytracker;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.android.gms.ads.AdView;

import star.pregnancy.pregnancytracker.util.AdHelper;

public class StarPregnancy extends android.support.v7.app.AppCompatActivity {

	ViewPager pager;
	SharedPreferences preferences;
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	private Toolbar toolbar;
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setTheme has to come before setContentView, otherwise the inflated views keep the
		// manifest theme.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		int themeIndex = preferences.getInt("theme", 0);
		int style = ThemeStyles.styleForIndex(themeIndex);
		setTheme(style);
		setContentView(R.layout.pregnancy);
		toolbar = (Toolbar) findViewById(R.id.toolbar);  
		// The title goes on before setSupportActionBar, which otherwise shows the app name.
		toolbar.setTitle(getString(R.string.pregnancy_week_by_week));
		setSupportActionBar(toolbar);    
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		Bundle extras = getIntent().getExtras(); 

		// The week extra is used directly as a zero-based page index; the vid extra is read and
		// then discarded.
		int week = extras.getInt("week");
		extras.getInt("vid");


		pager = (ViewPager) findViewById(R.id.pager);

		PregnancyPagerAdapter adapter = new PregnancyPagerAdapter(this, 40);

		pager.setAdapter(adapter);
		pager.setCurrentItem(week); 
		pager.setOnPageChangeListener(new WeekPageChangeListener(this));

		AdView adView = (AdView) findViewById(R.id.adView);
		AdHelper.loadBanner(adView); 

	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:                                                                                                            //домашняя кнопка
			finish();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
