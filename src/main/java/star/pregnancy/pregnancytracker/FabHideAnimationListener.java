/*
 * Tracks a classic view Animation that hides the floating action button. It sets
 * ScrollAwareFABBehavior.mIsAnimatingOut while the animation runs. At the end it clears the flag
 * and sets the button to GONE. Animation.AnimationListener has no cancel callback, so only
 * onAnimationEnd clears the flag.
 */
package star.pregnancy.pregnancytracker;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.animation.Animation;

class FabHideAnimationListener implements  Animation.AnimationListener {
    final ScrollAwareFABBehavior behavior;
    private final FloatingActionButton child;

FabHideAnimationListener(ScrollAwareFABBehavior behavior, FloatingActionButton child) {
        this.behavior = behavior;
        this.child = child;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        behavior.mIsAnimatingOut = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        behavior.mIsAnimatingOut = false;
        child.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
