/*
 * The page screens. The pregnancy card opens StarPregnancy on the current week
 * (40 pages of week/en/weekN.html), the cards' help icons open StarHelp (key 1, 2, 3), and the
 * drawer opens the privacy policy, which shows the bundled asset when offline. Every page the code
 * opens, in English and in Russian, is a bundled asset.
 */
package star.pregnancy.pregnancytracker;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test checks a page by the asset URL its WebView last loaded, and proves the page is bundled
 * by opening that asset.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private static final String ASSETS = "file:///android_asset/";
    private final Application app = RuntimeEnvironment.getApplication();

    /** The PREF row the wizard saves today for 10 weeks and 3 days, so the main screen opens. */
    @Before
    public void savePregnancy() {
        Calendar today = Calendar.getInstance();
        ContentValues values = PrefRow.savedToday(10, 3);
        // The L date is today. The D date set below is 1 January of next year, with month 0
        // because months count from zero as Calendar gives them.
        PrefRow.putDate(values, "L", today);
        values.put("YD", today.get(Calendar.YEAR) + 1);
        values.put("MD", 0);
        values.put("DD", 1);
        values.put("VID", 0);
        // The row goes in through PregnancyDbHelper, so the PREF table exists with the app's own
        // schema before MainActivity reads it.
        new PregnancyDbHelper(app).getWritableDatabase().insert("PREF", null, values);
    }

    /** Opens the main screen, clicks the view and starts the activity it asks for. */
    private <T extends Activity> T openFromMain(int viewId, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(viewId).performClick();
        // Runs any work the click posted to the main looper, so the started intent is there to
        // read.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The target class is checked before the activity is built, so a wrong target fails on the
        // class names rather than on a cast.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private String loadedAsset(WebView web) throws IOException {
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(ASSETS));
        // open throws IOException when the asset is missing, which fails the test. The stream is
        // only closed, never read.
        app.getAssets().open(url.substring(ASSETS.length())).close();
        return url.substring(ASSETS.length());
    }

    /** The assets of the pages the pager has built: the current one and those next to it. */
    private Set<String> builtPages(ViewPager pager) throws IOException {
        Set<String> pages = new TreeSet<>();
        // The pager has built only the current page and its neighbours, so its children are
        // exactly those WebViews.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.add(loadedAsset((WebView) pager.getChildAt(i)));
        }
        return pages;
    }

    @Test
    public void pregnancyCardOpensTheWeekPagesOnTheCurrentWeek() throws IOException {
        StarPregnancy pregnancy = openFromMain(R.id.main_week_by_week, StarPregnancy.class);
        assertEquals(app.getString(R.string.pregnancy_week_by_week),
                ((Toolbar) pregnancy.findViewById(R.id.toolbar)).getTitle().toString());
        ViewPager pager = (ViewPager) pregnancy.findViewById(R.id.pager);
        assertEquals(40, pager.getAdapter().getCount());
        // PREF has WEEK 10, and index i shows week i+1. So item 9 is week10.html, and its
        // neighbours 8 and 10 load week9.html and week11.html.
        assertEquals(9, pager.getCurrentItem());
        assertEquals(new TreeSet<>(Arrays.asList("week/en/week9.html", "week/en/week10.html", "week/en/week11.html")),
                builtPages(pager));
    }

    @Test
    public void helpIconsOpenTheirHelpPages() throws IOException {
        // Paired by index with pages below: icon i must load week/en/pages[i].html.
        int[] icons = {R.id.main_help_kicks, R.id.main_help_kegel, R.id.main_help_contra};
        String[] pages = {"movements", "kegel", "contraction"};
        for (int i = 0; i < icons.length; i++) {
            StarHelp help = openFromMain(icons[i], StarHelp.class);
            assertEquals("week/en/" + pages[i] + ".html", loadedAsset((WebView) help.findViewById(R.id.web)));
        }
    }

    @Test
    public void privacyPolicyShowsTheBundledPageWhenOffline() throws IOException {
        // Online (Robolectric's default network) it loads the hosted page instead.
        WebView online = (WebView) Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get()
                .findViewById(R.id.webView1);
        // Robolectric reports a connected network by default, so this first activity takes the
        // online branch.
        assertTrue(shadowOf(online).getLastLoadedUrl().startsWith("http://"));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat itself as offline from here on.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PrivacyPolicyActivity policy = openFromMain(R.id.main_privacy, PrivacyPolicyActivity.class);
        WebView web = (WebView) policy.findViewById(R.id.webView1);
        assertEquals("Privacypolicy.html", loadedAsset(web));
        // The toast text is compared exactly, including its trailing space.
        assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());

        // The page's end closes the waiting dialog; the back arrow leaves.
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        // The test calls onPageFinished itself, because the shadow WebView does not call its
        // client back. The app's client is what dismisses the dialog.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(waiting.isShowing());
        policy.findViewById(R.id.fback).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void everyPageTheCodeOpensIsBundledInEnglishAndRussian() throws IOException {
        // The default locale is saved here and restored in finally, so later tests do not run in
        // Russian.
        Locale before = Locale.getDefault();
        try {
            for (String language : new String[]{"en", "ru"}) {
                Locale.setDefault(new Locale(language));
                Bundle week = new Bundle();
                // The pager starts on week index 0; every one of the 40 pages is then built by
                // hand below.
                week.putInt("week", 0);
                StarPregnancy pregnancy = Robolectric.buildActivity(StarPregnancy.class,
                        new Intent(app, StarPregnancy.class).putExtras(week)).setup().get();
                ViewPager pager = (ViewPager) pregnancy.findViewById(R.id.pager);
                for (int i = 0; i < 40; i++) {
                    // instantiateItem builds page i even when it is outside the pager's window, so
                    // all 40 assets are checked.
                    WebView page = (WebView) pager.getAdapter().instantiateItem(pager, i);
                    assertEquals("week/" + language + "/week" + (i + 1) + ".html", loadedAsset(page));
                }
                // The English help pages are the help icons' test.
                String[] pages = {"movements", "kegel", "contraction"};
                // The loop condition includes the language, so the help pages are checked only for
                // "ru". Key k maps to pages[k - 1].
                for (int key = 1; key <= 3 && language.equals("ru"); key++) {
                    StarHelp help = Robolectric.buildActivity(StarHelp.class,
                            new Intent(app, StarHelp.class).putExtra("key", key)).setup().get();
                    assertEquals("week/" + language + "/" + pages[key - 1] + ".html",
                            loadedAsset((WebView) help.findViewById(R.id.web)));
                }
            }
        } finally {
            Locale.setDefault(before);
        }
    }
}
