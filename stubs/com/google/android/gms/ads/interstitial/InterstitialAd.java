// Stand-in for Google Mobile Ads: InterstitialAd (loads as a blank ad; show runs its full-screen callbacks).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.pk;

public abstract class InterstitialAd {
    /** Loads: the callback hears onAdLoaded with the ad, or onAdFailedToLoad, on the main thread. */
    public static void load(Activity activity, String adUnitId, final AdRequest request, final InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LoadAdError error = request.loadError();
                if (error != null) callback.onAdFailedToLoad(error);
                else callback.onAdLoaded(new pk());
            }
        });
    }

    /** Shows the ad: showed and impression at once, dismissed once the blank screen closes. */
    public abstract void show(Activity activity);
}
