// Stands in for the Play services (ads) media codec input-buffer request.
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

public final class on1 {
    public int a;
    public int b;
    public MediaCodec.CryptoInfo c;
    public long d;
    public int e;
}
