package consent;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import logging.ErrorLog;

/* Estado del consentimiento del usuario (0 desconocido, 2 pendiente, 3 dado), guardado en la app */
public class ConsentHelper {
    public static final String PREFS = "ConsentUsu";
    public static final String KEY = "consent_status";
    public final int kind;
    public Resources resources = null;

    public ConsentHelper(int kind) {
        this.kind = kind;
    }

    public final void setup(Resources resources) {
        this.resources = resources;
    }

    public static boolean hasConsent(Context context) {
        try {
            return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY, 0) == 3;
        } catch (Exception e) {
            ErrorLog.log("Error_Consentimiento:ObtEstConsent", Log.getStackTraceString(e));
            return false;
        }
    }

    public static void setStatus(Context context, int status) {
        try {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY, status).apply();
        } catch (Exception e) {
            ErrorLog.log("Error_Consentimiento:GuardarEstConsent", Log.getStackTraceString(e));
        }
    }
}
