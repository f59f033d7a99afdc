// Stand-in for Google Mobile Ads internals: merged holder object.
package com.google.android.gms.internal.ads;

public final class n70 {
}
