// Stand-in for Google Mobile Ads / Play services basement: Futures.addCallback and Preconditions.checkNotNull.
package helpers;

import com.google.android.gms.internal.ads.bt;

import java.util.concurrent.Executor;

public final class Utils {
    public static void addListener(bt future, bt.Callback listener, Executor executor) {
        future.addCallback(listener, executor);
    }

    public static Object checkNotNull(Object reference) {
        if (reference == null) throw new NullPointerException("null reference");
        return reference;
    }
}
