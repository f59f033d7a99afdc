/*
 * Encrypts and decrypts text with AES under a text key, taking mode, padding and key length from
 * the three public fields, which can be changed between calls. Both directions build the cipher
 * and key the same way, so text round-trips only when the fields match on both sides. Any failure
 * is logged and gives null instead of an exception.
 */
package crypto;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import logging.ErrorLog;

/**
 * Symmetric cipher for the data the app exchanges with its servers.
 * AES; mode: 0 ECB, 1 CBC, 2 CFB, 3 OFB, 4 CTR; padding: 0 none, 1 PKCS5; keySize in bits.
 * The key is the first keySize/8 bytes of SHA-256(UTF-8 key text).
 * Text form: Base64(16-byte IV + cipher bytes) (no IV for ECB); plain text is UTF-8.
 */
public class Crypto {

    private static final String[] MODES = {"ECB", "CBC", "CFB", "OFB", "CTR"};
    private static final String[] PADDINGS = {"NoPadding", "PKCS5Padding"};

    /**
     * The defaults give AES/CTR/NoPadding with a 256-bit key, and CTR needs no padding because it
     * works as a stream cipher.
     */
    public int mode = 4;
    public int keySize = 256;
    public int padding = 0;

    public String encrypt(String key, String text) {
        try {
            Cipher cipher = this.cipher();
            // Every mode but ECB gets a fresh random 16-byte IV on each call, so the same text
            // encrypts differently each time. For ECB the array is empty and nextBytes fills
            // nothing.
            byte[] iv = new byte[this.mode == 0 ? 0 : 16];
            new SecureRandom().nextBytes(iv);
            if (iv.length == 0) {
                cipher.init(Cipher.ENCRYPT_MODE, this.secretKey(key));
            } else {
                cipher.init(Cipher.ENCRYPT_MODE, this.secretKey(key), new IvParameterSpec(iv));
            }
            byte[] data = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // copyOf grows the IV into the output buffer, and the cipher bytes follow it. For
            // example, 16 IV bytes plus 5 CTR bytes make 21.
            byte[] out = Arrays.copyOf(iv, iv.length + data.length);
            System.arraycopy(data, 0, out, iv.length, data.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            ErrorLog.log("Error_MLG_Encript:Encriptar", Log.getStackTraceString(e));
            return null;
        }
    }

    public String decrypt(String key, String data) {
        try {
            byte[] in = Base64.getDecoder().decode(data.trim());
            Cipher cipher = this.cipher();
            int ivLength = this.mode == 0 ? 0 : 16;
            if (ivLength == 0) {
                cipher.init(Cipher.DECRYPT_MODE, this.secretKey(key));
            } else {
                // The first ivLength decoded bytes are the IV, and the bytes after them are the
                // cipher text.
                cipher.init(Cipher.DECRYPT_MODE, this.secretKey(key), new IvParameterSpec(in, 0, ivLength));
            }
            return new String(cipher.doFinal(in, ivLength, in.length - ivLength), StandardCharsets.UTF_8);
        } catch (Exception e) {
            ErrorLog.log("Error_MLG_Encript:Desencriptar", Log.getStackTraceString(e));
            return null;
        }
    }

    private Cipher cipher() throws Exception {
        return Cipher.getInstance("AES/" + MODES[this.mode] + "/" + PADDINGS[this.padding]);
    }

    private SecretKeySpec secretKey(String key) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        // keySize / 8 sets the key length, so 128 bits keeps the first 16 of the 32 digest bytes.
        // AES accepts only 16, 24 or 32 bytes.
        return new SecretKeySpec(Arrays.copyOf(hash, this.keySize / 8), "AES");
    }
}
