// Stand-in for Google Mobile Ads internals: AdListener wrapper for the remote loader.
package app.ads2;

import com.google.android.gms.ads.AdListener;

public final class y2_2 {
    public final AdListener listener;

    public y2_2(AdListener listener) {
        this.listener = listener;
    }
}
