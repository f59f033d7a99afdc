// Stand-in for Google Mobile Ads internals: the network monitor (last NetworkCapabilities seen, guarded by j9.class).
package com.google.android.gms.internal.ads;

public final class j9 {
    public Object s;
}
