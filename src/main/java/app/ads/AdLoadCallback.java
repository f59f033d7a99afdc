/*
 * Handles the result of an interstitial load request for one AutoAdPublisher. A failure clears the
 * publisher's interstitial and ready flag. A success stores the ad, marks it ready and attaches an
 * AdEventForwarder with tipo 0, so that show, click, dismiss and impression events reach the
 * publisher.
 */
package app.ads;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.pk;

import com.google.android.gms.ads.LoadAdError;

import adclient.ContentCallbackAdapter;
import adclient.RemoteAdBridge;

import m2.h0_2;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import logging.ErrorLog;

import ads.AutoAdPublisher;

/**
 * Callback de la carga de intersticiales.
 */
public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final AutoAdPublisher adsManager;

    //Referencia a la clase principal para tener accesibles sus variables.
    public AdLoadCallback(AutoAdPublisher publisher) {
        super();
        this.adsManager = publisher;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        try {
            AutoAdPublisher ads = adsManager;
            // Both are reset together so a stale ad is not left marked ready.
            ads.interstitialAd = null;
            ads.interstitialReady = false;
        } catch (Exception woe) {
            ErrorLog.log("Error_MLGA_AdPubliAdapt:CargarAdInters", Log.getStackTraceString(woe));
        }
    }

    @Override
    public final void onAdLoaded(Object o) {
        InterstitialAd interstitial = (InterstitialAd) o;
        AutoAdPublisher ads = adsManager;
        try {
            ads.interstitialReady = true;
            ads.interstitialAd = interstitial;
            // tipo 0 is required because the forwarder casts this callback back to AdLoadCallback
            // to reach adsManager.
            AdEventForwarder adapter = new AdEventForwarder(this, 0);
            pk pk1 = (pk) interstitial;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                RemoteAdBridge bridge = pk1.c;
                // With no bridge the ad is still stored and marked ready, but no content callback
                // is attached, so its full-screen events are not forwarded.
                if (bridge != null) {
                    bridge.setContentCallback(new ContentCallbackAdapter(adapter));
                }
            } catch (RemoteException e) {
                h0_2.l("#007 Could not call remote method.", e);
            }
        } catch (Exception woe) {
            ErrorLog.log("Error_MLGA_AdPubliAdapt:onAdLoaded", Log.getStackTraceString(woe));
        }
    }
}
