/*
 * Loads and shows ads through static methods. loadInterstitial stores one interstitial in a shared
 * field, which showInterstitial later shows once it has finished loading. Every method catches and
 * drops any exception.
 */
package star.pregnancy.pregnancytracker.util;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import star.pregnancy.pregnancytracker.R;

public class AdHelper {
    static InterstitialAd interstitialAd = null;

    /**
     * Before loadInterstitial has run the field is null, and the resulting exception is dropped,
     * so the call shows nothing.
     */
    public static void showInterstitial() {
        try {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        } catch (Exception e) {
        }
    }


    public static void loadInterstitial(Context c) {
        try {
            // Each call replaces the stored ad, so only the latest request can be shown.
            interstitialAd = new InterstitialAd(c);
            interstitialAd.setAdUnitId(c.getString(R.string.full));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
        }
    }

    public static void loadBanner(AdView mAdView) {
        try {
            mAdView.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
        }
    }

}
