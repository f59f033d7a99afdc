// Stand-in for Google Mobile Ads internals: the success step of a queued future callback.
package com.google.android.gms.internal.ads;

public interface dt {
    void a(Object result);
}
