/*
 * Sends usage data as an event. send packs the given text and the active-seconds count into a
 * Bundle, and the tracker writes it as one info line in the Android log. close drops the tracker.
 */
package analytics;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import logging.ErrorLog;

/* Seguimiento de uso de la app (MyAnalyticsApp): eventos, tiempo activo y datos de publicidad */
public class Analytics {

    public final String appName;
    public final String appVersion;
    public Tracker tracker;
    public long resumeTime = 0;
    public long activeSeconds = 0;

    public Analytics(Activity activity, String appName, String appVersion) {
        this.appName = appName;
        this.appVersion = appVersion;
        // The tracker's source is the name and version joined by a space, so "App" and "1.0" give
        // "App 1.0".
        this.tracker = new Tracker(appName + " " + appVersion);
        this.resumeTime = System.currentTimeMillis();
    }

    public void send(String data) {
        try {
            Bundle params = new Bundle();
            params.putString("DatPubli", data);
            params.putLong("TiempoActivo", this.activeSeconds);
            this.tracker.logEvent(params, "EnvioDatApp");
        } catch (Exception e) {
            // After close the tracker is null, so send reaches this point and only writes to the
            // error log.
            ErrorLog.log("Error_MyAnalyticsApp:EnviarDatos", Log.getStackTraceString(e));
        }
    }

    public void close() {
        this.tracker = null;
    }

    public static class Tracker {

        public final String source;

        public Tracker(String source) {
            this.source = source;
        }

        public void logEvent(Bundle params, String name) {
            // A null bundle adds nothing after the event name. Otherwise a space and the Bundle's
            // string form follow it.
            Log.i("MyAnalyticsApp", this.source + " " + name + (params == null ? "" : " " + params));
        }
    }
}
