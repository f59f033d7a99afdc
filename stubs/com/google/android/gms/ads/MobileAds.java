// Stand-in for Google Mobile Ads: MobileAds (initialisation reports completion on the main thread).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
    public interface OnInitializationCompleteListener {
        void onInitializationComplete();
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onInitializationComplete();
            }
        });
    }
}
