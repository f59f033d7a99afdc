// Stand-in for Google Mobile Ads: AdRequest; a test sets noFill to make every load fail.
package com.google.android.gms.ads;

public final class AdRequest {
    /** When true, every banner, native and interstitial load fails with "no fill" (code 3). */
    public static boolean noFill = false;

    public AdRequest(Builder builder) {
    }

    /** The error a load with this request ends with, or null when it loads. */
    public LoadAdError loadError() {
        return noFill ? new LoadAdError(3, "No fill.") : null;
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
