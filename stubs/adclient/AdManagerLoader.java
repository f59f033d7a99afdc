// Stand-in for Google Mobile Ads internals: the remote call that makes an app-open ad manager.
package adclient;

import android.content.Context;

import com.google.android.gms.internal.ads.yl;

import app.ads2.AdConfig;

public final class AdManagerLoader {
    public final String adUnitId;

    public AdManagerLoader(Object broker, Context context, AdConfig adConfig, String adUnitId, yl adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object load(Context context, boolean remote) {
        return new AdManager();
    }
}
