// Stand-in for Google Mobile Ads internals: media clipping properties (ExoPlayer copy).
package com.google.android.gms.internal.ads;

public final class kd {
    public final int kind;

    public kd(int kind) {
        this.kind = kind;
    }
}
