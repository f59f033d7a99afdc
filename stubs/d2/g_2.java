// Stand-in for Google Mobile Ads: AdSize (adaptive banner size of a given width in dp).
package d2;

import android.content.Context;

public final class g_2 {
    public final int width;

    public g_2(int width) {
        this.width = width;
    }

    public static g_2 a(Context context, int widthDp) {
        return new g_2(widthDp);
    }
}
