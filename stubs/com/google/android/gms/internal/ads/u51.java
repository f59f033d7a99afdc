// Stand-in for Google Mobile Ads internals (Tink copy): the ChaCha20 cipher of a variant (c: 0 ChaCha20, else XChaCha20).
package com.google.android.gms.internal.ads;

import java.security.InvalidKeyException;

public final class u51 extends v51 {
    public final int c;

    public u51(byte[] key, int initialCounter, int variant) throws InvalidKeyException {
        super(key, initialCounter);
        this.c = variant;
    }
}
