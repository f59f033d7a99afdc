// Stand-in for Google Mobile Ads internals: merged class (kinds 11 and 26).
package com.google.android.gms.internal.ads;

public final class r_2 {
    public final int kind;

    public r_2(int kind) {
        this.kind = kind;
    }
}
