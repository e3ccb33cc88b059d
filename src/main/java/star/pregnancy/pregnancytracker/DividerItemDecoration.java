/*
 * Draws the theme's list divider below each visible RecyclerView child, stretched across the
 * list's width inside its left and right padding.
 */
package star.pregnancy.pregnancytracker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] DIVIDER_ATTRS = new int[] {
            android.R.attr.listDivider
    };

    private Drawable divider;

	public DividerItemDecoration(Context context) {
        // The drawable is read before recycle releases the TypedArray.
        final TypedArray styledAttributes = context.obtainStyledAttributes(DIVIDER_ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    @Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
		
		for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
        
            // The top starts past the child's bottom margin. With a bottom of 200, a margin of 8
            // and an intrinsic height of 2, the divider covers 208 to 210.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
	}

}
