/*
 * Posts paired keys and values to the AdConfig server, making up to four attempts until
 * isValidResponse accepts a reply. Each attempt configures the listener and then blocks this
 * thread, polling every 333 ms, until AdConfig.enabled is cleared elsewhere. Because of that wait,
 * run needs a background thread.
 */
package services;

import android.os.SystemClock;
import android.util.Log;

import ads.PetHttpListener;
import logging.ErrorLog;
import tracking.AdConfig;

/* Envia la informacion de seguimiento en tiempo real (claves y valores) al servidor de AdConfig */
public class RealtimeInfoTask implements Runnable {

    public final String[] keys;
    public final String[] values;
    public final int timeoutSeconds;

    public RealtimeInfoTask(String[] keys, String[] values, int timeoutSeconds) {
        this.keys = keys;
        this.values = values;
        this.timeoutSeconds = timeoutSeconds;
    }

    @Override
    public void run() {
        try {
            StringBuilder body = new StringBuilder("{");
            for (int i = 0; i < this.keys.length; i++) {
                // Keys and values are single-quoted and comma-joined, so keys {a, b} with values
                // {1, 2} give {'a':'1','b':'2'}. values needs at least as many entries as keys.
                body.append(i == 0 ? "" : ",").append("'").append(this.keys[i]).append("':'").append(this.values[i]).append("'");
            }
            body.append("}");
            PetHttpListener listener = new PetHttpListener(4, this);
            // Attempt 0 always runs, and each later attempt runs only while the previous reply
            // fails the check.
            for (int attempt = 0; attempt <= 3 && (attempt == 0 || !isValidResponse(listener)); attempt++) {
                // protocolMode 1 uses https throughout; otherwise attempts 0 and 1 use http and 2 and 3 https
                String scheme = AdConfig.protocolMode == 1 || attempt >= 2 ? "https://" : "http://";
                // Even attempts use endpointA and odd attempts use endpointB, so the order is A,
                // B, A, B.
                String endpoint = attempt % 2 == 0 ? AdConfig.endpointA : AdConfig.endpointB;
                AdConfig.enabled = true;
                listener.configure(this.timeoutSeconds * 1000, this.timeoutSeconds * 1000,
                        "POST " + scheme + AdConfig.host + "." + endpoint + AdConfig.path + " " + body,
                        "{'Content-Type':'application/json; charset=utf-8'}");
                while (AdConfig.enabled) {
                    SystemClock.sleep(333L);
                }
            }
        } catch (Exception e) {
            ErrorLog.log("Error_ML:Segui_EnvInfoSegTiempoReal", Log.getStackTraceString(e));
        }
    }

    public static boolean isValidResponse(PetHttpListener listener) {
        String status = listener.getResponseHeaders() == null ? null : listener.getResponseHeaders().get("EstHeader");
        // The EstHeader value must be present and contain none of 30, 40 or 50, and a body must
        // exist. For example, "200" passes and "404" fails.
        return status != null && !status.contains("30") && !status.contains("40") && !status.contains("50")
                && listener.getBodyText() != null;
    }
}
