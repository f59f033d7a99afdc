// Stand-in for Google Mobile Ads internals: the advertising-id signal provider (no Play services here, so no id).
package com.google.android.gms.internal.ads;

public final class bv0 extends dv0 {
    @Override
    public e8 a() {
        return new e8("", 1, false, "");
    }
}
