// Stand-in for Google Mobile Ads internals: merged future callback (kind 16: hands the outcome to its two steps).
package com.google.android.gms.internal.ads;

public final class i00 implements bt.Callback {
    public final dt first;
    public final ct second;
    public final int kind;

    public i00(dt first, ct second, int kind, int unused) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        first.a(result);
    }

    @Override
    public void onFailure(Throwable t) {
        second.a(t);
    }
}
