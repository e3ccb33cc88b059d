package star.pregnancy.pregnancytracker;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class FabAnimatorListener implements ViewPropertyAnimatorListener {
    final ScrollAwareFABBehavior localParent;

FabAnimatorListener(ScrollAwareFABBehavior localRef0) {
        localParent = localRef0;
    }

    @Override
    public void onAnimationStart(View view) {
        localParent.mIsAnimatingOut = true;
    }

    @Override
    public void onAnimationEnd(View view) {
        localParent.mIsAnimatingOut = false;
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(View view) {
        // On cancel the flag is cleared, but the view keeps its visibility.
        localParent.mIsAnimatingOut = false;
    }
}
