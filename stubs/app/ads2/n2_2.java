// Stand-in for Google Mobile Ads internals: the AdLoader (a load hands a blank native ad to the builder's listeners).
package app.ads2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.wn;

/**
 * Unlike the real loader, which fetches over the network, a load here posts either the request's
 * preset error or a blank native ad.
 */
public final class n2_2 {
    public final o2_2 builder;

    public n2_2(o2_2 builder) {
        this.builder = builder;
    }

    public void load(final AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LoadAdError error = request.loadError();
                y2_2 adListener = builder.adListener;
                if (error != null) {
                    if (adListener != null) adListener.listener.onAdFailedToLoad(error);
                    return;
                }
                if (builder.nativeListener != null) builder.nativeListener.listener.onNativeAdLoaded(new wn());
                if (adListener != null) adListener.listener.onAdLoaded();
            }
        });
    }
}
