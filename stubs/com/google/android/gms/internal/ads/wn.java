// Stand-in for Google Mobile Ads internals: the native ad (blank: no texts, no rating, no icon).
package com.google.android.gms.internal.ads;

public final class wn {
    public final ti a = new ti();
    public vn c;
}
