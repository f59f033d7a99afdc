// Stand-in for Google Mobile Ads internals: provider (type only).
package com.google.android.gms.internal.ads;

public final class ml {
}
