/*
 * Collects the device id, OS version, maker, model and screen size into an insertion-ordered map,
 * once, in the constructor. get reads one value, and toInfoString prints every entry as a "key:
 * value" line.
 */
package appdata;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import logging.ErrorLog;

/* Datos del dispositivo: Id, VApi, VSoft, Fabricante, ModeloDisp, TamAnchoPant, TamAltoPant */
public class DeviceInfo {

    public final LinkedHashMap<String, String> data = new LinkedHashMap<>();

    public DeviceInfo(Activity activity) {
        // An exception stops the filling at that point, so the map keeps only the entries put
        // before it.
        try {
            this.data.put("Id", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            this.data.put("VApi", String.valueOf(Build.VERSION.SDK_INT));
            this.data.put("VSoft", Build.VERSION.RELEASE);
            this.data.put("Fabricante", Build.MANUFACTURER);
            this.data.put("ModeloDisp", Build.MODEL);
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            this.data.put("TamAnchoPant", String.valueOf(metrics.widthPixels));
            this.data.put("TamAltoPant", String.valueOf(metrics.heightPixels));
        } catch (Exception e) {
            ErrorLog.log("Error_MLG_DatDisp:ObtDatDisp", Log.getStackTraceString(e));
        }
    }

    public String get(String key) {
        return this.data.get(key);
    }

    public String toInfoString() {
        StringBuilder text = new StringBuilder();
        // LinkedHashMap keeps the put order, so lines come out as Id, VApi, VSoft and so on, each
        // like "VApi: 33" followed by a newline.
        for (Map.Entry<String, String> entry : this.data.entrySet()) {
            text.append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
        }
        return text.toString();
    }
}
