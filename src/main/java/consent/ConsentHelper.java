/*
 * Holds a kind and a Resources handle that setup fills in after construction. hasConsent reports
 * whether the consent status saved by the consent form is 1 or 3, and any failure reading it
 * counts as no consent.
 */
package consent;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import logging.ErrorLog;

/* Estado del consentimiento del usuario tal como lo guarda el formulario de consentimiento */
public class ConsentHelper {
    public final int kind;
    public Resources resources = null;

    public ConsentHelper(int kind) {
        this.kind = kind;
    }

    public final void setup(Resources resources) {
        this.resources = resources;
    }

    /* 1 = no hace falta, 3 = dado */
    public static boolean hasConsent(Context context) {
        try {
            // A missing key reads as 0, so a device that never stored a status gets false, as does
            // any other value such as 2.
            int status = context.getSharedPreferences("UserMessagingPlatform", Context.MODE_PRIVATE)
                    .getInt("consent_status", 0);
            return status == 1 || status == 3;
        } catch (Exception e) {
            ErrorLog.log("Error_Consentimiento:ObtEstConsent", Log.getStackTraceString(e));
            return false;
        }
    }
}
