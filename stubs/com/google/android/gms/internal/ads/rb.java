// Stand-in for Google Mobile Ads internals: app-open load-callback wrapper.
package com.google.android.gms.internal.ads;

public final class rb {
    public final od0 callback;
    public final String adUnitId;

    public rb(od0 callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }
}
