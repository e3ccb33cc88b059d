/*
 * Stand-in for Google Mobile Ads' AdRequest, which cannot be obtained here. It carries nothing;
 * only Builder.build() is used.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
