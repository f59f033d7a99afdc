// Stand-in for Google Mobile Ads internals: request factory (type only).
package com.google.android.gms.internal.ads;

public final class vu0 {
}
