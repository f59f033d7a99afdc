// Stand-in for Google Mobile Ads: InterstitialAd (loads as a blank ad; show runs its full-screen callbacks).
package n2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.pk;

import adevents.TranslationWorker;
import d2.f_2;
import interstitial.InterstitialCallback;

public abstract class a_2 {
    /** Loads: the callback hears onAdLoaded with the ad, or onAdFailedToLoad, on the main thread. */
    public static void a(Activity activity, String adUnitId, final f_2 request, final InterstitialCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TranslationWorker error = request.loadError();
                if (error != null) callback.onAdFailedToLoad(error);
                else callback.onAdLoaded(new pk());
            }
        });
    }

    /** Shows the ad: showed and impression at once, dismissed once the blank screen closes. */
    public abstract void b(Activity activity);
}
