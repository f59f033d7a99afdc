// Stand-in for Google Mobile Ads internals: a provider built from two providers and a value.
package com.google.android.gms.internal.ads;

public final class zp0 implements uh1 {
    public final uh1 first;
    public final uh1 second;
    public final Object third;

    public zp0(uh1 first, uh1 second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
