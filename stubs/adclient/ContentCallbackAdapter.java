// Stand-in for Google Mobile Ads internals: FullScreenContentCallback wrapper for the remote ad.
package adclient;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class ContentCallbackAdapter {
    public final FullScreenContentCallback callback;

    public ContentCallbackAdapter(FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
