// Stand-in for Google Mobile Ads internals: a device-signal provider.
package com.google.android.gms.internal.ads;

public abstract class dv0 {
    public abstract e8 a();
}
