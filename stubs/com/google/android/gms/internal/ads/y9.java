// Stand-in for Google Mobile Ads internals: viewability tracker (times a, b, count c, visible d).
package com.google.android.gms.internal.ads;

public final class y9 {
    public long a;
    public long b;
    public long c = -1L;
    public boolean d;
}
