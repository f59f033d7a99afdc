// Stand-in for Google Mobile Ads internals: the app-open ad manager (a load tells its callback on the main thread).
package adclient;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.rb;

public final class AdManager {
    public Orientation orientation;
    public rb loadCallback;

    public void setOrientation(Orientation orientation) throws RemoteException {
        this.orientation = orientation;
    }

    public void setLoadCallback(rb loadCallback) throws RemoteException {
        this.loadCallback = loadCallback;
    }

    /**
     * Ignores the request and fetches nothing, unlike the real SDK; only AdRequest.noFill decides
     * failure or load.
     */
    public void loadAd(final Object request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loadCallback == null) return;
                if (AdRequest.noFill) loadCallback.callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
                else loadCallback.callback.onAdLoaded(AdManager.this);
            }
        });
    }
}
