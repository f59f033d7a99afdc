// Stand-in for Google Mobile Ads internals: a native-ad image.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

public final class vn {
    public Drawable b;
}
