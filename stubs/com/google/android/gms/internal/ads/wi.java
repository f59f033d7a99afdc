// Stand-in for Google Mobile Ads internals: native-ad-loaded listener wrapper (kind 1).
package com.google.android.gms.internal.ads;

public final class wi {
    /** What the app implements to receive a loaded native ad. */
    public interface Listener {
        void onNativeAdLoaded(wn ad);
    }

    public final int kind;
    public final Listener listener;

    public wi(int kind, Listener listener) {
        this.kind = kind;
        this.listener = listener;
    }
}
