// Stand-in for Google Mobile Ads: AdView (a blank view whose load tells its AdListener).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public String adUnitId;
    public AdListener adListener;
    public AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Loads: the listener hears onAdLoaded, or onAdFailedToLoad, on the main thread. */
    public void loadAd(final AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (listener == null) return;
                LoadAdError error = request.loadError();
                if (error != null) listener.onAdFailedToLoad(error);
                else listener.onAdLoaded();
            }
        });
    }

    /** Destroys: no callback follows. */
    public void destroy() {
        adListener = null;
    }

    public void pause() {
    }

    public void resume() {
    }
}
