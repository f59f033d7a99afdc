// Stand-in for Google Mobile Ads internals: the ads util; j sends a ping bundle (no ads server here, so it is only logged).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class qs {
    public static void j(Context context, String version, Bundle bundle, bt.Callback callback) {
        Log.d("Ads", "Ping (sdk " + version + "): " + bundle);
    }
}
