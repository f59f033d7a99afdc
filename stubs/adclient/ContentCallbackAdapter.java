// Stand-in for Google Mobile Ads internals: FullScreenContentCallback wrapper for the remote ad.
package adclient;

import fullscreen.FullScreenCallback;

public final class ContentCallbackAdapter {
    public final FullScreenCallback callback;

    public ContentCallbackAdapter(FullScreenCallback callback) {
        this.callback = callback;
    }
}
