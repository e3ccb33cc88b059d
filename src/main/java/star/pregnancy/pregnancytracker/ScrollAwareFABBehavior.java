/*
 * CoordinatorLayout behavior, attached from XML through the two-argument constructor, that hides a
 * FloatingActionButton when a nested scroll consumes a positive vertical distance and shows it
 * again on a negative one. It accepts every vertical nested scroll. On SDK 14 and above it
 * animates with the support view animator; below that it uses XML animations of 200 ms.
 */
package star.pregnancy.pregnancytracker;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class ScrollAwareFABBehavior	extends FloatingActionButton.Behavior {
	private static final Interpolator INTERPOLATOR = new android.support.v4.view.animation.FastOutSlowInInterpolator();

	boolean mIsAnimatingOut = false;

	/**
	 * Behavior constructor called via XML
	 */
	public ScrollAwareFABBehavior(Context context, AttributeSet atts) {
	}

	@Override
	public void onNestedScroll(CoordinatorLayout coordinatorLayout,
			FloatingActionButton child, View target, int dxConsumed,
			int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
		super.onNestedScroll(coordinatorLayout, child, target, dxConsumed,
				dyConsumed, dxUnconsumed, dyUnconsumed);

		// A positive dyConsumed hides the button only while it is visible and mIsAnimatingOut is
		// false, so repeated scroll events do not restart the hide. A negative one shows it only
		// when it is not visible.
		if (dyConsumed > 0 && !this.mIsAnimatingOut
				&& child.getVisibility() == View.VISIBLE) {
			animateOut(child);
		} else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
			animateIn(child);
		}
	}

	@Override
	public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
			FloatingActionButton child, View directTargetChild, View target,
			int nestedScrollAxes) {
		return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL
				|| super.onStartNestedScroll(coordinatorLayout, child,
						directTargetChild, target, nestedScrollAxes);
	}

	private void animateOut(final FloatingActionButton button) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			android.support.v4.view.ViewCompat.animate(button).scaleX(0.0F).scaleY(0.0F)
					.alpha(0.0F)
					.setInterpolator(INTERPOLATOR).withLayer()
					.setListener(new FabAnimatorListener(this))
					.start();
		} else {
			Animation anim = AnimationUtils.loadAnimation(
					button.getContext(), R.anim.jump_from_down);
			anim.setInterpolator(INTERPOLATOR);
			anim.setDuration(200);
			anim.setAnimationListener(new FabHideAnimationListener(this,button));
			button.startAnimation(anim);
		}
	}

	private void animateIn(FloatingActionButton button) {
		// Visibility is restored before animating so the entry animation can be seen.
		button.setVisibility(View.VISIBLE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			android.support.v4.view.ViewCompat.animate(button).scaleX(1.0F).scaleY(1.0F)
					.alpha(1.0F).setInterpolator(INTERPOLATOR)
					.withLayer()
					.setListener(null)
					.start();
		} else {
			Animation anim = AnimationUtils.loadAnimation(button.getContext(),
					R.anim.jump_to_down);
			anim.setDuration(200);
			anim.setInterpolator(INTERPOLATOR);
			button.startAnimation(anim);
		}
	}
}
