/*
 * Checks how the loader proxies encode each request as a binder transaction: the interface
 * descriptor, the call code and the order of the arguments. The fake Loader enforces its
 * descriptor, records the code and a text log of what it reads, and replies with itself, so check
 * can compare the returned handle with the loader.
 */
package app.loader;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamiteLoaderProxyTest {
    static final String V1 = "com.google.android.gms.dynamite.IDynamiteLoader";
    static final String V2 = "com.google.android.gms.dynamite.IDynamiteLoaderV2";

    /** A loader that records each call and answers with itself as the module handle. */
    static class Loader extends Binder {
        final String descriptor;
        int code;
        String log;

        Loader(String descriptor) {
            this.descriptor = descriptor;
        }

        @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // enforceInterface throws when the proxy wrote a different descriptor, so V1 and V2
            // mismatches fail the test here.
            data.enforceInterface(descriptor);
            this.code = code;
            // The log is: whether the first binder is this loader, the string, then an int and a
            // long for call 7 and a single int otherwise. For example
            // requestModuleWithFlag(wrapper, "mod", true, 9L) logs "true mod 1 9", showing the
            // boolean was sent as int 1.
            log = (data.readStrongBinder() == this) + " " + data.readString() + " " + (code == 7 ? data.readInt() + " " + data.readLong() : data.readInt());
            // Call 8 and every V2 call carry a second wrapper binder after the int, logged as a
            // trailing "true".
            if (code == 8 || descriptor.equals(V2)) {
                log += " " + (data.readStrongBinder() == this);
            }
            reply.writeNoException();
            // The reply's binder is this loader, which check expects back from handle.asBinder().
            reply.writeStrongBinder(this);
            return true;
        }
    }

    Loader loader = new Loader(V1);
    /**
     * The lambda reads the loader field at call time, so the V2 tests that replace loader also
     * send the new one as the wrapper's binder.
     */
    IObjectWrapper wrapper = () -> loader;

    void check(IObjectWrapper handle, int code, String log) {
        assertSame(loader, handle.asBinder());
        assertEquals(code, loader.code);
        assertEquals(log, loader.log);
    }

    @Test public void requestModuleIsCallTwo() {
        check(new DynamiteLoaderProxy(loader).requestModule(wrapper, "mod", 3), 2, "true mod 3");
    }

    @Test public void requestModuleAltIsCallFour() {
        check(new DynamiteLoaderProxy(loader).requestModuleAlt(wrapper, "mod", 3), 4, "true mod 3");
    }

    @Test public void flagAndLongGoAsCallSeven() {
        check(new DynamiteLoaderProxy(loader).requestModuleWithFlag(wrapper, "mod", true, 9L), 7, "true mod 1 9");
    }

    @Test public void secondWrapperGoesLastInCallEight() {
        check(new DynamiteLoaderProxy(loader).requestModuleWithWrapper(wrapper, "mod", 3, wrapper), 8, "true mod 3 true");
    }

    @Test public void v2RequestIsCallTwo() {
        // Only a V2 descriptor passes enforceInterface for the V2 proxy, and call codes 2 and 3
        // there mean V2 requests.
        loader = new Loader(V2);
        check(new DynamiteLoaderV2Proxy(loader).requestModuleV2(wrapper, "mod", 3, wrapper), 2, "true mod 3 true");
    }

    @Test public void v2AltRequestIsCallThree() {
        loader = new Loader(V2);
        check(new DynamiteLoaderV2Proxy(loader).requestModuleV2Alt(wrapper, "mod", 3, wrapper), 3, "true mod 3 true");
    }
}
