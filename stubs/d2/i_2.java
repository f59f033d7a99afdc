// Stand-in for Google Mobile Ads: AdView (a blank view whose load tells its AdListener).
package d2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import adevents.AdListenerBase;
import adevents.TranslationWorker;

public class i_2 extends FrameLayout {
    public String adUnitId;
    public AdListenerBase adListener;
    public g_2 adSize;

    public i_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListenerBase adListener) {
        this.adListener = adListener;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    /** Loads: the listener hears onAdLoaded, or onAdFailedToLoad, on the main thread. */
    public void b(final f_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListenerBase listener = adListener;
                if (listener == null) return;
                TranslationWorker error = request.loadError();
                if (error != null) listener.onAdFailedToLoad(error);
                else listener.onAdLoaded();
            }
        });
    }

    /** Destroys: no callback follows. */
    public void a() {
        adListener = null;
    }

    public void pause() {
    }

    public void resume() {
    }
}
