// Stand-in for Google Mobile Ads internals: the ad-request parcel factory that TranslationRequest uses.
package adclient;

import android.content.Context;

public final class AdRequestFactory {
    public static final AdRequestFactory INSTANCE = new AdRequestFactory();

    /** The request that AdManager.loadAd takes: here the parameters themselves. */
    public static Object buildRequest(Context context, RequestParams params) {
        return params;
    }
}
