// Stand-in for Google Mobile Ads internals: media metadata (ExoPlayer copy); a is the empty one.
package com.google.android.gms.internal.ads;

public final class bl {
    public static final bl a = new bl();
}
