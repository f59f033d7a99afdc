// Stand-in for Google Mobile Ads internals: the client logger.
package m2;

import android.util.Log;

public final class h0_2 {
    public static void h(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void k(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void l(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
