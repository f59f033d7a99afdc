/*
 * Reacts to ad load and click events for one of two ad slots, chosen by tipo, by updating the
 * publisher instance's banner state and the shared static counters of AutoAdPublisher. Loads only
 * add to the counters. A click hands every pending counter to its record method, zeroes it and
 * clears pendingStats, so AdEventForwarder flushes the same totals. Every handler catches its own
 * exceptions, so a failure never reaches the ad library.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ads.AutoAdPublisher;

import logging.ErrorLog;

/**
 * Escucha los eventos de un anuncio y actualiza los contadores de {@link AutoAdPublisher}.
 * El tipo 0 es el anuncio principal; cualquier otro, el secundario.
 */
public final class AdEventAdapter extends AdListener {
    public final int tipo;
    /**
     * Instance whose banner and loader fields are written; the counters touched here are static
     * and shared by all adapters and forwarders.
     */
    public final AutoAdPublisher publisher;

    public AdEventAdapter(AutoAdPublisher publisher, int tipo) {
        super();
        this.tipo = tipo;
        this.publisher = publisher;
    }

    @Override
    public final void onAdClosed() {}

    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        switch (tipo) {
            case 0: {
                try {
                    // The banner is marked as not loaded before updateBannerImage runs, so that
                    // call runs with the flag already false.
                    publisher.bannerLoaded = false;
                    publisher.updateBannerImage();
                } catch (Exception woe) {
                    Log.getStackTraceString(woe);
                    ErrorLog.noteError();
                }
                break;
            }
            default: {
                try {
                    // A failed secondary load drops the loader reference held by the publisher.
                    publisher.nativeAdLoader = null;
                } catch (Exception woe2) {
                    ErrorLog.log("Error_MLGA_AdPubliAdapt:onAdDismissedFullScreenContent", Log.getStackTraceString(woe2));
                }
                break;
            }
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (tipo) {
            case 0: {
                try {
                    publisher.bannerLoaded = true;
                    // Each successful primary load adds one to the static total that later clicks
                    // and impressions flush through recordPrimaryLoads.
                    AutoAdPublisher.nativeRevenue += 1L;
                    publisher.bannerLoadTime = System.currentTimeMillis();
                } catch (Exception woe) {
                    Log.getStackTraceString(woe);
                    ErrorLog.noteError();
                }
                break;
            }
            default: {
                try {
                    // The load is added to the shared total, while the timestamp below goes on
                    // this publisher instance only.
                    AutoAdPublisher.secondaryLoadCount += 1L;
                    publisher.nativeLoadTime = System.currentTimeMillis();
                } catch (Exception woe2) {
                    ErrorLog.log("Error_MLGA_AdPubliAdapt:onAdDismissedFullScreenContent", Log.getStackTraceString(woe2));
                }
                break;
            }
        }
    }

    @Override
    public final void onAdImpression() {}

    @Override
    public final void onAdOpened() {}


    @Override
    public final void onAdClicked() {
        switch (tipo) {
            case 0: {
                try {
                    // Each counter is recorded before it is zeroed; swapping the two steps would
                    // report 0 and lose the count. For example, with nativeRevenue at 3,
                    // recordPrimaryLoads gets 3 and the field is then reset.
                    AutoAdPublisher.recordPrimaryLoads(AutoAdPublisher.nativeRevenue);
                    AutoAdPublisher.nativeRevenue = 0L;
                    // Only the primary slot's click total grows here; the other slot bumps
                    // clickCount instead.
                    AutoAdPublisher.bannerClickCount += 1L;
                    AutoAdPublisher.recordInterstitialImpressions(AutoAdPublisher.weightedCount);
                    AutoAdPublisher.weightedCount = 0L;
                    AutoAdPublisher.recordFullScreenImpressions(AutoAdPublisher.fullScreenImpressionCount);
                    AutoAdPublisher.fullScreenImpressionCount = 0L;
                    AutoAdPublisher.recordSecondaryLoads(AutoAdPublisher.secondaryLoadCount);
                    AutoAdPublisher.secondaryLoadCount = 0L;
                    // Cleared only after all four counters have been flushed.
                    AutoAdPublisher.pendingStats = false;
                } catch (Exception woe) {
                    Log.getStackTraceString(woe);
                    ErrorLog.noteError();
                }
                break;
            }
            default: {
                try {
                    AutoAdPublisher.recordPrimaryLoads(AutoAdPublisher.nativeRevenue);
                    AutoAdPublisher.nativeRevenue = 0L;
                    AutoAdPublisher.recordInterstitialImpressions(AutoAdPublisher.weightedCount);
                    AutoAdPublisher.weightedCount = 0L;
                    AutoAdPublisher.recordFullScreenImpressions(AutoAdPublisher.fullScreenImpressionCount);
                    AutoAdPublisher.fullScreenImpressionCount = 0L;
                    AutoAdPublisher.recordSecondaryLoads(AutoAdPublisher.secondaryLoadCount);
                    AutoAdPublisher.secondaryLoadCount = 0L;
                    AutoAdPublisher.clickCount += 1L;
                    AutoAdPublisher.pendingStats = false;
                } catch (Exception woe) {
                    ErrorLog.log("Error_MLGA_AdPubliAdapt:onAdDismissedFullScreenContent", Log.getStackTraceString(woe));
                }
                break;
            }
        }
    }
}
