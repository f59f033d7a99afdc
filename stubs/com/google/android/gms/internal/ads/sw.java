// Stand-in for Google Mobile Ads internals: component part (type only).
package com.google.android.gms.internal.ads;

public final class sw {
}
