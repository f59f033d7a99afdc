// Stand-in for Google Mobile Ads internals: a provider (kind 12) built from one provider.
package com.google.android.gms.internal.ads;

public final class sl0 implements uh1 {
    public final uh1 input;
    public final int kind;

    public sl0(uh1 input, int kind) {
        this.input = input;
        this.kind = kind;
    }
}
