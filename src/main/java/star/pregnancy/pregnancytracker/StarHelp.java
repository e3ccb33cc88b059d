/*
 * Shows one of three bundled HTML help pages in a WebView. The page is chosen by the integer extra
 * "key" (1, 2 or 3) and by the device language, with Russian assets for "ru" and English assets
 * for every other language.
 */
package star.pregnancy.pregnancytracker;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import java.util.Locale;

public class StarHelp extends android.support.v7.app.AppCompatActivity
{
    private SharedPreferences prefs;
    private Toolbar toolbar;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        setTheme(ThemeStyles.styleForIndex(prefs.getInt("theme", 0)));
        setContentView(R.layout.help);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.info));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Requires the launching intent to carry extras; getInt returns 0 when "key" is absent,
        // and any value other than 1 to 3 leaves the WebView empty.
        Bundle extras = getIntent().getExtras();
        Integer key = extras.getInt("key");
        WebView web = (WebView) findViewById(R.id.web);
        // Only the language code is compared, so every Russian locale gets the Russian pages
        // whatever its country.
        String languageToUse = Locale.getDefault().getLanguage();

        if (languageToUse.equals("ru"))
        {
            if (key == 1)
            {
                web.loadUrl("file:///android_asset/week/ru/movements.html");
            } else if (key == 2)
            {
                web.loadUrl("file:///android_asset/week/ru/kegel.html");
            } else if (key == 3)
            {
                web.loadUrl("file:///android_asset/week/ru/contraction.html");
            }
        } else
        {
            if (key == 1)
            {
                web.loadUrl("file:///android_asset/week/en/movements.html");
            } else if (key == 2)
            {
                web.loadUrl("file:///android_asset/week/en/kegel.html");
            } else if (key == 3)
            {
                web.loadUrl("file:///android_asset/week/en/contraction.html");
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = false;
        switch (item.getItemId())
        {
            // The up arrow finishes this screen; other items get the default handling.
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
