// Stand-in for Google Mobile Ads: AdLoadCallback (told of a loaded ad or of a load error).
package com.google.android.gms.ads;

public abstract class AdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
