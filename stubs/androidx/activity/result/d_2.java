// Stand-in for AndroidX internals (obfuscated): merged static helpers (Operation.State.from(View); x).
package androidx.activity.result;

import android.view.View;

public final class d_2 {
    /** The state a view shows: 2 visible, 3 gone, 4 invisible (a transparent visible view counts as invisible). */
    public static int c(View view) {
        if (view.getAlpha() == 0f && view.getVisibility() == View.VISIBLE) return 4;
        switch (view.getVisibility()) {
            case View.VISIBLE:
                return 2;
            case View.INVISIBLE:
                return 4;
            default:
                return 3;
        }
    }

    /** Called on a pending listener just before the caller throws. */
    public static void x(Object listener) {
    }
}
