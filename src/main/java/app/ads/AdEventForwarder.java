/*
 * Receives full-screen ad events (shown, clicked, dismissed, failed to show, impression) and turns
 * them into interstitial state changes and updates to AutoAdPublisher's static counters. With tipo
 * 0 the stored callback must be an AdLoadCallback, whose adsManager holds the interstitial flags
 * and reloads; AdLoadCallback creates it that way when an interstitial loads. Impressions add to a
 * count and flush the load counters, while clicks flush all four counters and bump a per-slot
 * click total, so these counters are shared with AdEventAdapter. Each handler logs its own
 * exceptions instead of throwing.
 */
package app.ads;

import android.util.Log;

import ads.AutoAdPublisher;

import com.google.android.gms.ads.FullScreenContentCallback;

import logging.ErrorLog;

public final class AdEventForwarder extends FullScreenContentCallback
{
    /**
     * 0 selects the interstitial branches; any other value takes the default branches.
     */
    public final int tipo;
    /**
     * Kept only to reach the owning publisher; for tipo 0 it is cast to AdLoadCallback, so any
     * other type makes those handlers throw ClassCastException, which they log.
     */
    public final com.google.android.gms.ads.AdLoadCallback callback;

    public AdEventForwarder(com.google.android.gms.ads.AdLoadCallback callback, int i)
    {
        super();
        tipo = i;
        this.callback = callback;
    }

    @Override
    public final void onAdShowedFullScreenContent()
    {
        // Once shown, the interstitial is no longer marked ready; other tipo values have no action
        // here.
        switch (tipo) {
            case 0: {
                try {
                    ((AdLoadCallback) callback).adsManager.interstitialReady = false;
                } catch (Exception e) {
                    ErrorLog.log((new StringBuilder()).append("Error_MLGA_AdPubliAdapt:").append("onAdShowedFullScreenContent").toString(), Log.getStackTraceString(e));
                }
                break;
            }
        }
    }

    @Override
    public final void onAdClicked()
    {
        switch (tipo) {
            case 0: {
                try {
                    // Same flush-then-zero order as the other click handlers: each pending count
                    // is passed on before its field is reset, so nothing is counted twice or lost.
                    AutoAdPublisher.recordPrimaryLoads(AutoAdPublisher.nativeRevenue);
                    AutoAdPublisher.nativeRevenue = 0L;
                    AutoAdPublisher.recordInterstitialImpressions(AutoAdPublisher.weightedCount);
                    AutoAdPublisher.weightedCount = 0L;
                    // The per-slot click total: interstitialClickCount for tipo 0, nativeCount for
                    // the other branch.
                    AutoAdPublisher.interstitialClickCount += 1L;
                    AutoAdPublisher.recordFullScreenImpressions(AutoAdPublisher.fullScreenImpressionCount);
                    AutoAdPublisher.fullScreenImpressionCount = 0L;
                    AutoAdPublisher.recordSecondaryLoads(AutoAdPublisher.secondaryLoadCount);
                    AutoAdPublisher.secondaryLoadCount = 0L;
                    AutoAdPublisher.pendingStats = false;
                } catch (Exception e) {
                    ErrorLog.log((new StringBuilder()).append("Error_MLGA_AdPubliAdapt:").append("onAdClicked").toString(), Log.getStackTraceString(e));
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
                    // nativeCount sits between the flushes, but since it is not one of the four
                    // flushed counters its position does not change what is recorded.
                    AutoAdPublisher.nativeCount += 1L;
                    AutoAdPublisher.recordSecondaryLoads(AutoAdPublisher.secondaryLoadCount);
                    AutoAdPublisher.secondaryLoadCount = 0L;
                    AutoAdPublisher.pendingStats = false;
                } catch (Exception e2) {
                    ErrorLog.log("Error_MLGA_AdPubliAdapt:onAdClicked", Log.getStackTraceString(e2));
                }
                break;
            }
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent()
    {
        switch (tipo) {
            case 0: {
                // The ready flag is cleared and a new interstitial requested right away; if
                // loadInterstitial throws, the flag stays false and the error is only logged.
                try {
                    ((AdLoadCallback) callback).adsManager.interstitialReady = false;
                    ((AdLoadCallback) callback).adsManager.loadInterstitial();
                } catch (Exception e) {
                    ErrorLog.log((new StringBuilder()).append("Error_MLGA_AdPubliAdapt:").append("onAdDismissedFullScreenContent").toString(), Log.getStackTraceString(e));
                }
                break;
            }
            default: {
                try {
                    // Siempre lanza; la excepción se registra abajo
                    ((AdAbstractListener) callback).getClass();
                    throw null;
                } catch (Exception e2) {
                    ErrorLog.log("Error_MLGA_AdPubliAdapt:onAdDismissedFullScreenContent", Log.getStackTraceString(e2));
                }
                break;
            }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent()
    {
        switch (tipo) {
            case 0: {
                // A failed show also clears the ready flag, but unlike dismissal it requests no
                // reload.
                try {
                    ((AdLoadCallback) callback).adsManager.interstitialReady = false;
                } catch (Exception e) {
                    ErrorLog.log((new StringBuilder()).append("Error_MLGA_AdPubliAdapt:").append("onAdFailedToShowFullScreenContent").toString(), Log.getStackTraceString(e));
                }
                break;
            }
            default: {
                try {
                    // Siempre lanza; la excepción se registra abajo
                    ((AdAbstractListener) callback).getClass();
                    throw null;
                } catch (Exception e2) {
                    ErrorLog.log("Error_MLGA_AdPubliAdapt:onAdFailedToShowFullScreenContent", Log.getStackTraceString(e2));
                }
                break;
            }
        }
    }

    @Override
    public final void onAdImpression()
    {
        switch (tipo) {
            case 0: {
                try {
                    // tipo 0 counts into weightedCount, other slots into
                    // fullScreenImpressionCount; both branches then flush the primary and
                    // secondary load totals.
                    AutoAdPublisher.weightedCount += 1L;
                    AutoAdPublisher.recordPrimaryLoads(AutoAdPublisher.nativeRevenue);
                    AutoAdPublisher.nativeRevenue = 0L;
                    AutoAdPublisher.recordSecondaryLoads(AutoAdPublisher.secondaryLoadCount);
                    AutoAdPublisher.secondaryLoadCount = 0L;
                    // In display mode 2 the two impression counters are flushed on every
                    // impression; in other modes they keep growing until a click flushes them. For
                    // example, with weightedCount at 4 and mode 2, it becomes 5,
                    // recordInterstitialImpressions gets 5, and it returns to 0.
                    if (AutoAdPublisher.displayMode == 2)
                    {
                        AutoAdPublisher.recordInterstitialImpressions(AutoAdPublisher.weightedCount);
                        AutoAdPublisher.weightedCount = 0L;
                        AutoAdPublisher.recordFullScreenImpressions(AutoAdPublisher.fullScreenImpressionCount);
                        AutoAdPublisher.fullScreenImpressionCount = 0L;
                    }
                } catch (Exception e) {
                    ErrorLog.log("Error_MLGA_AdPubliAdapt:onAdImpression", Log.getStackTraceString(e));
                }
                break;
            }
            default: {
                try {
                    AutoAdPublisher.fullScreenImpressionCount += 1L;
                    AutoAdPublisher.recordPrimaryLoads(AutoAdPublisher.nativeRevenue);
                    AutoAdPublisher.nativeRevenue = 0L;
                    AutoAdPublisher.recordSecondaryLoads(AutoAdPublisher.secondaryLoadCount);
                    AutoAdPublisher.secondaryLoadCount = 0L;
                    if (AutoAdPublisher.displayMode == 2)
                    {
                        AutoAdPublisher.recordInterstitialImpressions(AutoAdPublisher.weightedCount);
                        AutoAdPublisher.weightedCount = 0L;
                        AutoAdPublisher.recordFullScreenImpressions(AutoAdPublisher.fullScreenImpressionCount);
                        AutoAdPublisher.fullScreenImpressionCount = 0L;
                    }
                } catch (Exception e) {
                    ErrorLog.log("Error_MLGA_AdPubliAdapt:onAdImpression", Log.getStackTraceString(e));
                }
                break;
            }
        }
    }
}
