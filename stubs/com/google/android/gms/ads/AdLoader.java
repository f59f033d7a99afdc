// Stand-in for Google Mobile Ads: AdLoader (native ads).
package com.google.android.gms.ads;

import android.content.Context;

import app.ads2.n2_2;

public final class AdLoader {
    public final n2_2 loader;

    public AdLoader(Context context, n2_2 loader) {
        this.loader = loader;
    }

    public void loadAd(AdRequest request) {
        loader.load(request);
    }
}
