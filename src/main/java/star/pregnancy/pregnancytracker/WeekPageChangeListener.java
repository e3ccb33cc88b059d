package star.pregnancy.pregnancytracker;

import android.support.v4.view.ViewPager;

/**
 * Page change listener of the week-by-week pager. The pager itself loads each week's page, so a
 * page change needs nothing more here.
 */
class WeekPageChangeListener implements ViewPager.OnPageChangeListener {
    final StarPregnancy pregnancy;

    WeekPageChangeListener(StarPregnancy pregnancy) {
        this.pregnancy = pregnancy;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
