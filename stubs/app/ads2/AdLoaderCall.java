// Stand-in for Google Mobile Ads internals: the remote call that makes an ad loader.
package app.ads2;

import android.content.Context;

import com.google.android.gms.internal.ads.yl;
import com.google.android.gms.internal.ads.zn;

public final class AdLoaderCall {
    public AdLoaderCall(Context context, yl adapterCreator) {
    }

    public Object call(Context context, boolean remote) {
        return new zn();
    }
}
