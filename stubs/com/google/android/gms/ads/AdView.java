/*
 * Stand-in for Google Mobile Ads' banner view (com.google.android.gms.ads.AdView), which cannot be
 * obtained here. It inflates from a layout like the real one, stays empty (so a wrap_content banner
 * takes no room) and loadAd does nothing visible.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
