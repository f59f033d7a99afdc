// Stand-in for Google Mobile Ads internals: the remote ad loader that createAdLoader returns.
package com.google.android.gms.internal.ads;

public final class zn {
}
