// Stand-in for Google Mobile Ads internals: a provider (kinds 8 and 9) built from the component's providers.
package com.google.android.gms.internal.ads;

public final class my implements uh1 {
    public final Object[] inputs;
    public final int kind;

    public my(uh1 a, uh1 b, nh1 c, uh1 d, uh1 e, nb0 f, sw g, int kind) {
        this.inputs = new Object[] {a, b, c, d, e, f, g};
        this.kind = kind;
    }

    public my(nh1 a, uh1 b, uh1 c, uh1 d, uh1 e, sw f, uh1 g, int kind) {
        this.inputs = new Object[] {a, b, c, d, e, f, g};
        this.kind = kind;
    }
}
