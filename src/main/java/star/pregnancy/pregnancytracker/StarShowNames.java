/*
 * Shows a local HTML page from the app assets under bn/ru/, chosen by the link extra, in a WebView
 * titled with the name extra. The saved theme is applied before inflation, the screen is locked to
 * portrait, and the home item closes the screen.
 */
package star.pregnancy.pregnancytracker;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

public class StarShowNames extends android.support.v7.app.AppCompatActivity {
    private String link;
    private SharedPreferences preferences;
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	preferences = PreferenceManager.getDefaultSharedPreferences(this);
    	setTheme(ThemeStyles.styleForIndex(preferences.getInt("theme", 0)));
        setContentView(R.layout.showname);
        Bundle extras = getIntent().getExtras(); 

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);  
    	setSupportActionBar(toolbar);    
    	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    	getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setTitle(extras.getString("name"));  
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        link = extras.getString("link");
        WebView wb = (WebView)findViewById(R.id.webw);
        // link is appended as given, so it must be a path relative to bn/ru/.
        wb.loadUrl("file:///android_asset/bn/ru/"+link);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:                                                                                                            //домашняя кнопка
			finish();
			break;
			
       
		}
		return true;
	}	
	
    
}
