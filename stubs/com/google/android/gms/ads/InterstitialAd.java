/*
 * Stand-in for Google Mobile Ads' InterstitialAd, which cannot be obtained here. An interstitial
 * never loads: isLoaded() is always false, so callers take their own "not loaded" branch, and
 * show() does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
