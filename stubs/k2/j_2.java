// Stand-in for Google Mobile Ads internals: the remote call that makes an AdLoader builder.
package k2;

import android.content.Context;

import com.google.android.gms.internal.ads.yl;

import app.ads2.o2_2;

public final class j_2 {
    public final String adUnitId;

    public j_2(Object broker, Context context, String adUnitId, yl adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object d(Context context, boolean remote) {
        return new o2_2();
    }
}
