// Stand-in for Google Mobile Ads internals: the remote interstitial (holds its full-screen callback).
package adclient;

public final class RemoteAdBridge {
    public ContentCallbackAdapter contentCallback;

    public void setContentCallback(ContentCallbackAdapter contentCallback) {
        this.contentCallback = contentCallback;
    }
}
