// Stand-in for Google Mobile Ads internals: user-preference holder.
package com.google.android.gms.internal.ads;

public final class p9 {
    public Object a;
}
