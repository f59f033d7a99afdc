// Stand-in for Google Mobile Ads internals: Futures.addCallback.
package helpers;

import com.google.android.gms.internal.ads.bt;

import java.util.concurrent.Executor;

public final class Utils {
    public static void addListener(bt future, bt.Callback listener, Executor executor) {
        future.addCallback(listener, executor);
    }
}
