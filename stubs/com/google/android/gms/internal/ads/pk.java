// Stand-in for Google Mobile Ads internals: the interstitial ad (blank; its bridge carries the full-screen callback).
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import adclient.ContentCallbackAdapter;
import adclient.RemoteAdBridge;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class pk extends InterstitialAd {
    public final RemoteAdBridge c = new RemoteAdBridge();

    @Override
    public void show(Activity activity) {
        ContentCallbackAdapter adapter = c.contentCallback;
        // With no full-screen callback set, this stub shows nothing, whereas the real interstitial
        // still displays.
        if (adapter == null) return;
        final FullScreenContentCallback callback = adapter.callback;
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
