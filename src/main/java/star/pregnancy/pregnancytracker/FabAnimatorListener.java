/*
 * Tracks a view-property hide animation for ScrollAwareFABBehavior. mIsAnimatingOut is true while
 * the animation runs and false once it ends or is cancelled. Only a completed animation sets the
 * view to GONE.
 */
package star.pregnancy.pregnancytracker;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class FabAnimatorListener implements ViewPropertyAnimatorListener {
    final ScrollAwareFABBehavior behavior;

FabAnimatorListener(ScrollAwareFABBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationStart(View view) {
        behavior.mIsAnimatingOut = true;
    }

    @Override
    public void onAnimationEnd(View view) {
        behavior.mIsAnimatingOut = false;
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(View view) {
        behavior.mIsAnimatingOut = false;
    }
}
