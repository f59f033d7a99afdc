// Stand-in for Google Mobile Ads internals: AdListener wrapper for the remote loader.
package app.ads2;

import adevents.AdListenerBase;

public final class y2_2 {
    public final AdListenerBase listener;

    public y2_2(AdListenerBase listener) {
        this.listener = listener;
    }
}
