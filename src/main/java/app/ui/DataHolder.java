/*
 * Keeps two untyped fields, store and source, whose meaning depends on the constructor used, and
 * each method assumes the matching constructor. With kind 6 or the keys/values constructor they
 * form an ordered string map: store maps key to value and source maps position to key, so load,
 * put, serialize and get keep insertion order. The other forms drive a broadcast receiver for a
 * delegate, a signal set, a lazily loaded remote creator, a bt with a counter, and
 * ChaCha20-Poly1305 decryption with two ciphers.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.Log;

import androidx.fragment.app.g1_2;

import com.google.android.gms.internal.ads.bt;
import com.google.android.gms.internal.ads.ct;
import com.google.android.gms.internal.ads.dk0;
import com.google.android.gms.internal.ads.dt;
import com.google.android.gms.internal.ads.i00;
import com.google.android.gms.internal.ads.n70;
import com.google.android.gms.internal.ads.u51;
import com.google.android.gms.internal.ads.v51;
import com.google.android.gms.internal.ads.zs;
import com.google.android.gms.common.internal.Preconditions;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.AEADBadTagException;

import core.Signal;
import crypto.FipsUtil;
import dynamic.CreatorException;
import events.Callback;
import helpers.Utils;
import logging.ErrorLog;
import tools.Poly1305;
import utils.ClockAndBytes;

public abstract class DataHolder {
    public Object store;
    public Object source;

    /**
     * Any kind except 6 pairs a new bt with an AtomicInteger counter starting at 0 and adds a dk0
     * listener; kind 6 creates the two empty maps of the ordered string map.
     */
    public DataHolder(int kind) {
        if (kind != 6) {
            store = new bt();
            source = new AtomicInteger(0);
            Utils.addListener((bt) store, new dk0(6, this), zs.f);
            return;
        }
        store = null;
        source = null;
        try {
            store = new HashMap<>();
            source = new HashMap<>();
        } catch (Exception e) {
            ErrorLog.log("Error_ML:Lista_MapDat_StrStr:MapDat_StrStr", Log.getStackTraceString(e));
        }
    }

    /**
     * store holds the class name that getRemoteCreator loads; source stays null until that first
     * load.
     */
    public DataHolder(String str) {
        this.store = str;
    }

    /**
     * Assigns part i of the ;-separated text to the key at position i. Positions without a key are
     * skipped, and keys past the last part keep their values. With positions 0=a and 1=b, "x;y;"
     * sets a=x and b=y, because split drops the trailing empty part. Null or empty text returns
     * true with no change, and an exception is logged and returns false.
     */
    public final boolean load(String config) {
        try {
            if (config != null && config.length() > 0) {
                String[] parts = config.split(";");
                int count = parts.length;

                for (int index = 0; index < count; ++index) {
                    // index is boxed to Integer, which matches the Integer positions that put and
                    // the constructors store.
                    if (this.source != null && ((HashMap) this.source).containsKey(index)) {
                        ((HashMap) this.store).put((String) ((HashMap) this.source).get(index), parts[index]);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            ErrorLog.log("Error_ML:Lista_MapDat_StrStr:CargarCadConf", Log.getStackTraceString(e));
            return false;
        }
    }

    public final void put(String key, String value) {
        try {
            if (key != null) {
                // An existing key is overwritten in place and keeps its position. A new key is
                // also appended at position size(), so with only 0=a present, put("b","1") records
                // 1=b. A null key is ignored.
                if (this.store != null && ((HashMap) this.store).containsKey(key))
                    ((HashMap) this.store).put(key, value);
                else if (this.store != null) {
                    ((HashMap) this.store).put(key, value);
                    if (this.source != null)
                        ((HashMap) this.source).put((Integer)(((HashMap) this.source).size()), key);
                }
            }
        } catch (Exception e) {
            ErrorLog.log("Error_ML:Lista_MapDat_StrStr:InsertValor", Log.getStackTraceString(e));
        }
    }

    public final void putArray(String key, int[] values) {
        try {
            String joined = "";
            for (int i = 0; i < values.length; i++) {
                // Every number is followed by a comma, so {1, 2} becomes "1,2," and an empty array
                // becomes "", which getArray reads back as null.
                joined = joined + values[i] + ",";
            }
            put(key, joined);
        } catch (Exception e) {
            ErrorLog.log("Error_ML:Lista_MapDat_StrStr:InsertValor", Log.getStackTraceString(e));
        }
    }

    /**
     * Joins values in position order, each followed by ";", so a=x and b=y give "x;y;". This is
     * the form load reads back. A position with no key or value is concatenated as the text
     * "null".
     */
    public final String serialize() {
        String config = "";

        try {
            int size = ((HashMap) this.store).size();
            for (int index = 0; index < size; ++index) {
                config = config + ((String) ((HashMap) this.store).get(((HashMap) this.source).get(index))) + ";";
            }
        } catch (Exception e) {
            ErrorLog.log("Error_ML:Lista_MapDat_StrStr:ObtCadConfAct", Log.getStackTraceString(e));
        }

        return config;
    }

    /**
     * Split drops the trailing comma written by putArray, so "1,2," yields {1, 2}. An empty
     * string, a missing key or a non-numeric part all end in null, the last two through the caught
     * exception.
     */
    public final int[] getArray(String key) {
        try {
            if (this.store != null) {
                String value = (String) ((HashMap) this.store).get(key);
                if (value.length() > 0) {
                    String[] parts = value.split(",");
                    int[] numbers = new int[parts.length];
                    for (int i = 0; i < parts.length; i++) {
                        numbers[i] = Integer.valueOf(parts[i]);
                    }
                    return numbers;
                }
                return null;
            }
        } catch (Exception e) {
            ErrorLog.log("Error_ML:Lista_MapDat_StrStr:ObtFragCadNum", Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Returns null for a missing key or a null store, and also for a key mapped to null.
     */
    public final String get(String key) {
        String value = null;
        try {
            if (this.store != null && ((HashMap) this.store).containsKey(key))
                return (String)((HashMap) this.store).get(key);
        } catch (Exception e) {
            ErrorLog.log("Error_ML:Lista_MapDat_StrStr:ObtValKey (" + key + ")", Log.getStackTraceString(e));
        }
        return value;
    }

    public final void unregister() {
        // Clearing store after unregistering makes register build a fresh ChangeReceiver. An
        // IllegalArgumentException from a receiver that was never registered is ignored.
        if ((BroadcastReceiver) this.store != null) {
            try {
                ((AppCompatDelegateImpl) this.source).context.unregisterReceiver((BroadcastReceiver) this.store);
            } catch (IllegalArgumentException e) {
                // the receiver was not registered
            }
            this.store = null;
        }
    }

    /**
     * Calls b only when this removal empties the set, so a signal that is not in e, or a set still
     * holding others, triggers nothing.
     */
    public final void complete() {
        g1_2 operation = (g1_2) this.store;
        Signal signal = (Signal) this.source;
        HashSet signals = operation.e;
        if (signals.remove(signal) && signals.isEmpty()) {
            operation.b();
        }
    }

    /**
     * Loads once and then caches. The first call builds a package context, loads the class named
     * in store with that context's class loader, creates it with its no-argument constructor,
     * casts it to IBinder and keeps what createFromBinder returns in source. A missing package and
     * each reflection failure become CreatorException; if createFromBinder returns null, the next
     * call tries again.
     */
    public final Object getRemoteCreator(Context context) throws CreatorException {
        if (this.source == null) {
            Preconditions.checkNotNull(context);
            Context remoteContext = null;
            try {
                remoteContext = context.createPackageContext("com.google.android.gms", 3);
            } catch (PackageManager.NameNotFoundException e) {
                // handled below as a missing context
            }
            if (remoteContext == null) {
                throw new CreatorException();
            }
            ClassLoader classLoader = remoteContext.getClassLoader();
            try {
                this.source = createFromBinder((IBinder) classLoader.loadClass((String) this.store).newInstance());
            } catch (ClassNotFoundException e) {
                throw new CreatorException("Could not load creator class.", e);
            } catch (InstantiationException e) {
                throw new CreatorException("Could not instantiate creator.", e);
            } catch (IllegalAccessException e) {
                throw new CreatorException("Could not access creator.", e);
            }
        }
        return this.source;
    }

    public final boolean isVisibilityConsistent() {
        int finalState = androidx.activity.result.d_2.c(((g1_2) this.store).c.V);
        int expectedState = ((g1_2) this.store).a;
        // True when both states match or when neither is 2; for example 1 and 3 give true, while 2
        // and 1 give false.
        return finalState == expectedState || finalState != 2 && expectedState != 2;
    }

    public final void register() {
        unregister();
        IntentFilter filter = createFilter();
        if (filter != null && filter.countActions() != 0) {
            if ((BroadcastReceiver) this.store == null) {
                this.store = new ChangeReceiver(0, this);
            }
            ((AppCompatDelegateImpl) this.source).context.registerReceiver((BroadcastReceiver) this.store, filter);
        }
    }

    // Checks the Poly1305 tag, then decrypts with the ChaCha20 keystream.
    public final byte[] decrypt(ByteBuffer ciphertext, byte[] nonce, byte[] associatedData) throws GeneralSecurityException {
        if (ciphertext.remaining() < 16) {
            throw new GeneralSecurityException("ciphertext too short");
        }

        int start = ciphertext.position();
        byte[] tag = new byte[16];
        // Reads the trailing tag, then shrinks the limit by 16 so only ciphertext lies between
        // start and limit; the caller's buffer keeps this shorter limit after the call.
        ciphertext.position(ciphertext.limit() - 16);
        ciphertext.get(tag);
        ciphertext.position(start);
        ciphertext.limit(ciphertext.limit() - 16);
        if (associatedData == null) {
            associatedData = new byte[0];
        }

        try {
            // Keystream block 0 of the cipher in source supplies the 32-byte one-time MAC key.
            ByteBuffer keyStream = ((v51) this.source).a(0, nonce);
            byte[] macKey = new byte[32];
            keyStream.get(macKey);
            int aadLength = associatedData.length;
            int aadRemainder = aadLength & 15;
            // Rounds up to a multiple of 16: 5 bytes of associated data pad to 16, while 32 stay
            // 32.
            int paddedAadLength = aadRemainder == 0 ? aadLength : aadLength + 16 - aadRemainder;

            int ciphertextLength = ciphertext.remaining();
            int ciphertextRemainder = ciphertextLength % 16;
            int macDataLength = (ciphertextRemainder == 0 ? ciphertextLength : ciphertextLength + 16 - ciphertextRemainder) + paddedAadLength;

            // The MAC input is padded associated data, then padded ciphertext, then both lengths
            // as 8-byte little-endian values. With 5 bytes of data and 20 of ciphertext that is 16
            // + 32 + 16 = 64 bytes, and the zero-filled buffer supplies the padding.
            ByteBuffer macData = ByteBuffer.allocate(macDataLength + 16).order(ByteOrder.LITTLE_ENDIAN);
            macData.put(associatedData);
            macData.position(paddedAadLength);
            macData.put(ciphertext);
            macData.position(macDataLength);
            macData.putLong(aadLength);
            macData.putLong(ciphertextLength);
            // MessageDigest.isEqual compares the tags without stopping at the first differing
            // byte. Any GeneralSecurityException in this block, including one from the keystream
            // call, surfaces as AEADBadTagException before any plaintext is produced.
            if (!MessageDigest.isEqual(Poly1305.computeMac(macKey, macData.array()), tag)) {
                throw new GeneralSecurityException("invalid MAC");
            }
        } catch (GeneralSecurityException e) {
            throw new AEADBadTagException(e.toString());
        }

        ciphertext.position(start);
        v51 cipher = (v51) this.store;
        ByteBuffer plaintext = ByteBuffer.allocate(ciphertext.remaining());
        int nonceLength;
        // A c of 0 requires a 12-byte nonce, and any other value requires a 24-byte one.
        switch (((u51) cipher).c) {
            case 0:
                nonceLength = 12;
                break;
            default:
                nonceLength = 24;
        }

        if (nonce.length != nonceLength) {
            throw new GeneralSecurityException("The nonce length (in bytes) must be " + nonceLength);
        }

        int remaining = ciphertext.remaining();
        int fullBlocks = remaining / 64;

        int block = 0;

        // Makes one pass per full 64-byte block plus one for the rest, with block counters
        // starting at b. For 150 bytes that gives two passes of 64 bytes and a last pass of 22; a
        // multiple of 64 ends with a pass of 0 bytes.
        while (block < fullBlocks + 1) {

            ByteBuffer keyStreamBlock = cipher.a(cipher.b + block, nonce);
            if (block == fullBlocks) {
                ClockAndBytes.xor(plaintext, ciphertext, keyStreamBlock, remaining % 64);
            } else {
                ClockAndBytes.xor(plaintext, ciphertext, keyStreamBlock, 64);
            }

            ++block;
        }

        return plaintext.array();
    }

    public final int getCount() {
            return ((AtomicInteger) this.source).get();
    }

    public final void setException() {
        Exception exception;
        exception = new Exception();

        ((bt)this.store).c(exception);
    }


    /**
     * Wraps both arguments in an i00 and adds it to the bt in store with the same zs.f argument
     * that the kind constructor uses.
     */
    public final void enqueue(dt first, ct second) {
            i00 listener = new i00(first, second, 16, 0);
           Utils.addListener((bt) this.store, listener, zs.f);
    }

    public DataHolder(g1_2 operation, Signal signal) {
        this.store = operation;
        this.source = signal;
    }

    public DataHolder(n70 first, Callback second) {
        this.source = first;
        this.store = second;
    }

    public DataHolder(AppCompatDelegateImpl delegate) {
        this.source = delegate;
    }

    /**
     * Refuses to build when FipsUtil.isCompatible(1) fails. store gets the cipher built with 1,
     * which decrypt uses for the payload, and source gets the one built with 0, whose block 0
     * yields the MAC key; a bad key surfaces as InvalidKeyException.
     */
    public DataHolder(byte[] key) throws GeneralSecurityException {
        if (!FipsUtil.isCompatible(1)) {
            throw new GeneralSecurityException("Can not use ChaCha20Poly1305 in FIPS-mode.");
        }
        this.store = createCipher(1, key);
        this.source = createCipher(0, key);
    }

    public DataHolder(String[] keys, String[] values) {
        this.store = null;
        this.source = null;
        try {
            this.store = new HashMap<>();
            this.source = new HashMap<>();
            int keyCount = keys.length;
            int valueCount = values.length;
            int position = 0;
            // Null keys are skipped and use no position. Only a key's first occurrence gets a
            // position, and later ones overwrite its value. A key with no matching value maps to
            // "": keys {a, b, a} with values {1, 2} give positions 0=a and 1=b, with a="" and b=2.
            for (int i = 0; i < keyCount; i++) {
                String key = keys[i];
                if (key != null) {
                    if (!((HashMap) this.store).containsKey(key)) {
                        ((HashMap) this.source).put(position, keys[i]);
                        position++;
                    }
                    HashMap map;
                    String mapKey;
                    String mapValue;
                    if (i >= valueCount) {
                        map = (HashMap) this.store;
                        mapKey = keys[i];
                        mapValue = "";
                    } else {
                        map = (HashMap) this.store;
                        mapKey = keys[i];
                        mapValue = values[i];
                    }
                    map.put(mapKey, mapValue);
                }
            }
        } catch (Exception e) {
            ErrorLog.log("Error_ML:Lista_MapDat_StrStr:MapDat_StrStr", Log.getStackTraceString(e));
        }
    }

    /**
     * Supplies the actions register listens for; a null or action-less filter makes register only
     * unregister.
     */
    public abstract IntentFilter createFilter();

    public abstract int getMode();

    public abstract Object createFromBinder(IBinder binder);

    public abstract void onReset();

    public abstract u51 createCipher(int mode, byte[] key) throws InvalidKeyException;
}
