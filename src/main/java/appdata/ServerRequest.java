/*
 * HTTP request for the app manager, tagged by kind. When it reports status 5 or any negative
 * status, it clears the manager's busyFlag.
 */
package appdata;

import android.util.Log;

import ads.AppUpdateManager;
import app.download.HttpRequest;
import logging.ErrorLog;

/* Peticion del gestor de apps: 0 sincronizacion con el servidor, 1 verificacion PQ */
public class ServerRequest extends HttpRequest {

    public final AppUpdateManager manager;
    public final int kind;

    public ServerRequest(AppUpdateManager manager, int kind) {
        super();
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onStatus(int status) {
        try {
            // Other statuses leave busyFlag untouched.
            if (status == 5 || status < 0) {
                this.manager.busyFlag = false;
            }
        } catch (Exception e) {
            ErrorLog.log("Error_MLGA_GestorApps:PetServ->ListenerPetHttp", Log.getStackTraceString(e));
        }
    }
}
