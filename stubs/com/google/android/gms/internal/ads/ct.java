// Stand-in for Google Mobile Ads internals: the failure step of a queued future callback.
package com.google.android.gms.internal.ads;

public interface ct {
    void a(Throwable t);
}
