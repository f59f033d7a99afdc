// Stand-in for Google Mobile Ads internals (Tink copy): ChaCha20 / XChaCha20 keystream blocks, computed by BouncyCastle.
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

import org.bouncycastle.crypto.engines.ChaCha7539Engine;
import org.bouncycastle.crypto.engines.XChaCha20Engine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

public class v51 {
    public final byte[] key;
    /** The block counter that encryption starts at. */
    public final int b;

    public v51(byte[] key, int initialCounter) throws InvalidKeyException {
        if (key.length != 32) throw new InvalidKeyException("The key length in bytes must be 32.");
        this.key = key.clone();
        this.b = initialCounter;
    }

    /** Keystream block number counter for the nonce (12 bytes: ChaCha20, 24 bytes: XChaCha20). */
    public ByteBuffer a(int counter, byte[] nonce) throws GeneralSecurityException {
        ChaCha7539Engine engine;
        if (nonce.length == 12) engine = new ChaCha7539Engine();
        else if (nonce.length == 24) engine = new XChaCha20Engine();
        else throw new GeneralSecurityException("The nonce length (in bytes) must be 12 or 24");
        engine.init(true, new ParametersWithIV(new KeyParameter(key), nonce));
        engine.skip(64L * (counter & 0xffffffffL));
        byte[] block = new byte[64];
        engine.processBytes(block, 0, 64, block, 0);
        return ByteBuffer.wrap(block);
    }
}
