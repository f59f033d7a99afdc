package tools;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

import org.bouncycastle.crypto.params.KeyParameter;

/**
 * Tink's one-shot Poly1305 (RFC 8439), computed by BouncyCastle.
 */
public final class Poly1305 {
    /**
     * key is the 32-byte one-time key r||s; the result is the 16-byte tag of data.
     */
    public static byte[] computeMac(byte[] key, byte[] data) throws GeneralSecurityException {
        if (key.length != 32) {
            throw new InvalidKeyException("The key length in bytes must be 32.");
        }
        org.bouncycastle.crypto.macs.Poly1305 mac = new org.bouncycastle.crypto.macs.Poly1305();
        mac.init(new KeyParameter(key));
        mac.update(data, 0, data.length);
        byte[] tag = new byte[16];
        mac.doFinal(tag, 0);
        return tag;
    }
}
