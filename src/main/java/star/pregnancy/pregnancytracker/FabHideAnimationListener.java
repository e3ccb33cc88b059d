package star.pregnancy.pregnancytracker;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.animation.Animation;

class FabHideAnimationListener implements  Animation.AnimationListener {
    final ScrollAwareFABBehavior localParentRef;
    private final FloatingActionButton child;

FabHideAnimationListener(ScrollAwareFABBehavior localParentRef, FloatingActionButton child) {
        this.localParentRef = localParentRef;
        this.child = child;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The flag lets ScrollAwareFABBehavior see that a hide is in progress.
        localParentRef.mIsAnimatingOut = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        localParentRef.mIsAnimatingOut = false;
        // The button is set GONE only after the animation ends.
        child.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
