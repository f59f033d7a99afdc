package ads;

import android.util.Log;

import logging.ErrorLog;

/**
 * Runnable chosen by kind. Kind 28: AutoAdPublisher's periodic step, which runs autoShowAd and
 * posts itself again on the publisher's handler. Kind 20: the consent form's
 * "configure_app_assets" action, which has no app assets to set up here.
 */
public final class PeriodicTask implements Runnable {
    /**
     * Time between two autoShowAd steps.
     */
    public static final long PERIOD_MS = 5000;
    public final int kind;
    public final Object target;

    public PeriodicTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 28: {
                AutoAdPublisher publisher = (AutoAdPublisher) target;
                try {
                    publisher.autoShowAd();
                } catch (Exception ex) {
                    ErrorLog.log("Error_MLGA_AdPubliAdapt:AutoMostrarPubli", Log.getStackTraceString(ex));
                }
                // A post from onResume while a step is pending would start a second chain, so the
                // pending one is dropped first.
                publisher.handler.removeCallbacks(this);
                publisher.handler.postDelayed(this, PERIOD_MS);
                break;
            }
            case 20:
                break;
        }
    }
}
