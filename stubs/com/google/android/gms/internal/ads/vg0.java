// Stand-in for Google Mobile Ads internals: application module (type only).
package com.google.android.gms.internal.ads;

public final class vg0 {
}
