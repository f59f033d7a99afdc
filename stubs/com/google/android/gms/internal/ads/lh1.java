// Stand-in for Google Mobile Ads internals: DoubleCheck (Dagger copy): wraps a provider.
package com.google.android.gms.internal.ads;

public final class lh1 implements uh1 {
    public final uh1 delegate;

    public lh1(uh1 delegate) {
        this.delegate = delegate;
    }

    public static uh1 b(Object provider) {
        return provider instanceof lh1 ? (uh1) provider : new lh1((uh1) provider);
    }
}
