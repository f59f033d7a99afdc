// Stand-in for Google Mobile Ads internals: the ad-request parcel factory (TranslationRequest's "FileUtils" is this, not files.FileUtils).
package adclient;

import android.content.Context;

public final class FileUtils {
    public static final FileUtils INSTANCE = new FileUtils();

    /** The request that AdManager.loadAd takes: here the parameters themselves. */
    public static Object buildRequest(Context context, RequestParams params) {
        return params;
    }
}
