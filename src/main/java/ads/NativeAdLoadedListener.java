/*
 * Shows a loaded native ad for the owner given by kind. For its handled kind, it inflates the
 * native banner layout, has AutoAdPublisher fill it from the ad, then swaps it into the
 * publisher's container.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.wi;
import com.google.android.gms.internal.ads.wn;

import logging.ErrorLog;

import talnelio.InstantTraductorLight.R;

/**
 * Native-ad listener chosen by kind. Kind 29: AutoAdPublisher's native banner has loaded; its
 * view is inflated, filled by populateNativeView and put in place of nativeContainer's content.
 */
public final class NativeAdLoadedListener implements wi.Listener {
    public final int kind;
    public final Object target;

    public NativeAdLoadedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onNativeAdLoaded(wn ad) {
        switch (kind) {
            case 29: {
                AutoAdPublisher publisher = (AutoAdPublisher) target;
                try {
                    NativeAdView adView = (NativeAdView) publisher.activity.getLayoutInflater().inflate(R.layout.ad_nativebanner, null);
                    AutoAdPublisher.populateNativeView(publisher, ad, adView);
                    // Old content is removed only after inflating and filling succeed, so a throw
                    // before this line leaves the previous ad in place. Removing first keeps one
                    // ad view in the container.
                    publisher.nativeContainer.removeAllViews();
                    publisher.nativeContainer.addView(adView);
                } catch (Exception ex) {
                    ErrorLog.log("Error_MLGA_AdPubliAdapt:PreCargar_AdNativeBanner->onNativeAdLoaded", Log.getStackTraceString(ex));
                }
                break;
            }
        }
    }
}
