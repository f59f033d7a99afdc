// Stand-in for Google Mobile Ads internals: component constant (type only).
package com.google.android.gms.internal.ads;

public final class nb0 {
}
