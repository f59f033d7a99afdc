/*
 * Runs one deferred action chosen by kind, casting owner to the type that kind expects, so an
 * owner of another type makes run throw a ClassCastException. Kinds not handled do nothing. For
 * sync end, onSyncEnd takes the host activity from the manager and runs four steps, each in its
 * own try, so one failing step is logged and the rest still run: analytics init, creation of the
 * ad publisher and the translation client, then the visual promo.
 */
package ads;

import android.util.Log;

import app.download.HttpRequest;
import logging.ErrorLog;
import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;

/**
 * Tareas de la app elegidas por kind: 15 fin de la sincronizacion del gestor de apps (en el hilo
 * principal), 16 inicio de AutoAdPublisher, 17 envio de una peticion HttpRequest, 18 resultado
 * de TranslationClient (en el hilo principal).
 */
public final class AppTask implements Runnable {

    public final int kind;
    public final Object owner;

    public AppTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 15:
                onSyncEnd((AppUpdateManager) this.owner);
                return;
            case 16:
                ((AutoAdPublisher) this.owner).initAutoAd();
                return;
            case 17:
                ((HttpRequest) this.owner).execute();
                return;
            case 18:
                TranslationClient client = (TranslationClient) this.owner;
                // The client's own stored requestType and resultCode are passed back to it.
                client.showResult(client.requestType, client.resultCode);
                return;
            default:
        }
    }

    private static void onSyncEnd(AppUpdateManager manager) {
        LanguageTranslatorFast_Activity activity = manager.hostActivity;
        try {
            LanguageTranslatorFast_Activity.initGaOnce(activity);
        } catch (Exception e) {
            ErrorLog.log("Error_MLGA_GestorApps:ResulFinSincroServUltVersApp->Carga1VezGA", Log.getStackTraceString(e));
        }
        try {
            if (activity.autoAdPublisher == null) {
                // The publisher and the client are created only while the activity's fields are
                // null, so repeated sync ends reuse them. Both take the manager's protocol mode,
                // both URLs and the cache path; the publisher takes serverPath, the client appName
                // and pathSuffix.
                activity.autoAdPublisher = new AutoAdPublisher(manager, activity, manager.protocolMode, manager.url1, manager.url2, manager.serverPath, activity.getCacheDir().getAbsolutePath());
            }
        } catch (Exception e) {
            ErrorLog.log("Error_MLGA_GestorApps:ResulFinSincroServUltVersApp->ListenerAdPubli", Log.getStackTraceString(e));
        }
        try {
            if (activity.translationClient == null) {
                activity.translationClient = new TranslationClient(manager, manager.appName, manager.protocolMode, manager.url1, manager.url2, manager.pathSuffix, activity.getCacheDir().getAbsolutePath());
            }
        } catch (Exception e) {
            ErrorLog.log("Error_MLGA_GestorApps:ResulFinSincroServUltVersApp->InstTraduc", Log.getStackTraceString(e));
        }
        try {
            LanguageTranslatorFast_Activity.showVisualPromo(activity);
        } catch (Exception e) {
            ErrorLog.log("Error_MLGA_GestorApps:ResulFinSincroServUltVersApp->VisualAutoPromo", Log.getStackTraceString(e));
        }
    }
}
