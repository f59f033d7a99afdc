// Stand-in for Google Mobile Ads internals: a Dagger component (its providers).
package com.google.android.gms.internal.ads;

public final class zw {
    public uh1 i0;
    public Object j0;
    public uh1 h;
    public uh1 E;
    public nh1 z;
    public sw e;
}
