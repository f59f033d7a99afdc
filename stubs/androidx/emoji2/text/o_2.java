// Stands in for an AndroidX Emoji2 internal built from a context and a mode.
package androidx.emoji2.text;

import android.content.Context;

public class o_2 {
    public final Context context;
    public final int mode;

    public o_2(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }
}
