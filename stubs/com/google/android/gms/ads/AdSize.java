// Stand-in for Google Mobile Ads: AdSize (adaptive banner size of a given width in dp).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public final int width;

    public AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize(widthDp);
    }
}
