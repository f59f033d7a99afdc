// Stand-in for Google Mobile Ads internals: signal timings (tcq..tpc).
package com.google.android.gms.internal.ads;

public final class s_2 {
    public long b, c, d, e, f, g, h, i;
}
