/*
 * Tests FixedLoader's constructors and the fixed values each one returns. It covers the local and
 * remote versions reported for a module, the code derived from the constructor arguments, boxing
 * of a value, and delivery of a value either to a local callback or to a remote binder.
 */
package app.loader;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Parcel;

import app.callback.IntCallback;

import com.google.android.gms.internal.ads.yp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FixedLoaderTest {

    @Test public void reportsFixedLocalAndNoRemoteVersion() {
        FixedLoader loader = new FixedLoader();
        // The local version is 2 and the remote version 0, whatever the module name and even with
        // a null first argument.
        assertEquals(2, loader.queryVersion(null, "module"));
        assertEquals(0, loader.queryRemoteVersion(null, "module", true));
    }

    @Test public void variantOneMapsAudioObjectTypes() {
        // With (0, x, 1), an x of 42 yields code 16 and an x of 7 yields 0.
        assertEquals(16, new FixedLoader(0, 42, 1).getCode());
        assertEquals(0, new FixedLoader(0, 7, 1).getCode());
    }

    @Test public void boxesItsValue() {
        assertEquals(Integer.valueOf(5), new FixedLoader(5).get());
    }

    @Test public void deliversItsValueToACallback() {
        int[] got = {0};
        // The callback receives the first constructor argument, 9; the second argument, 3, is not
        // delivered.
        new FixedLoader(9, 3).e((IntCallback) value -> got[0] = value);
        assertEquals(9, got[0]);
    }

    @Test public void sendsItsValueAsCallSevenByDefault() {
        int[] got = {0, 0};
        // The fake binder accepts only the "listener" descriptor and records the call code and the
        // first int it reads.
        Binder remote = new Binder() {
            @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("listener");
                got[0] = code;
                got[1] = data.readInt();
                reply.writeNoException();
                return true;
            }
        };
        // Passing a yp built on remote with "listener" makes e send a transaction with code 7
        // carrying the value 4.
        new FixedLoader(4).e(new yp(remote, "listener"));
        assertArrayEquals(new int[] {7, 4}, got);
    }
}
