// Stand-in for Google Mobile Ads internals: media metadata (ExoPlayer copy); y is the empty one.
package com.google.android.gms.internal.ads;

public final class vq {
    public static final vq y = new vq();
}
