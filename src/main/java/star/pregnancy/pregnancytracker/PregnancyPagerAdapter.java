/*
 * Pages through weekCount week views, each a WebView showing a bundled HTML page for that week, in
 * Russian when the device language is ru and in English otherwise.
 */
package star.pregnancy.pregnancytracker;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.Locale;

class PregnancyPagerAdapter extends PagerAdapter {
    final StarPregnancy pregnancy;
    int weekCount;

    PregnancyPagerAdapter(StarPregnancy pregnancy, int weekCount) {
        this.pregnancy = pregnancy;
        this.weekCount = weekCount;
    }

    @Override
    public int getCount() {
        return weekCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are one-based, e.g. position 0 gives "Item 1".
        return "Item " + (position + 1);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pregnancy.getLayoutInflater().inflate(R.layout.view_pregnancy, container, false);
        // The inflated view is added to the container and returned as the page key, which
        // isViewFromObject compares and destroyItem removes.
        container.addView(view);
        WebView mWeb = (WebView) view.findViewById(R.id.web);
        if (Locale.getDefault().getLanguage().equals("ru")) {
            // Positions map to one-based week files, e.g. position 0 loads week1.html, and every
            // position past 39 reuses week40.html.
            if (position <= 39) {
                mWeb.loadUrl("file:///android_asset/week/ru/week" + (position + 1) + ".html");
            } else
                mWeb.loadUrl("file:///android_asset/week/ru/week40.html");
        } else {
            if (position <= 39) {
                mWeb.loadUrl("file:///android_asset/week/en/week" + (position + 1) + ".html");
            } else
                mWeb.loadUrl("file:///android_asset/week/en/week40.html");
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }
}
