/*
 * Loads the consent form for an activity and shows it when loading finishes, passing the listener
 * that receives the dismissal. Errors while starting the load and while showing the form are
 * logged under separate tags.
 */
package services;

import android.app.Activity;
import android.util.Log;

import consent.ConsentFormListener;
import consent.FormController;
import consent.FormLoadListener;

import logging.ErrorLog;

/* Carga y muestra el formulario de consentimiento */
public final class ConsentRequester {

    public static void showConsentForm(final Activity activity, final ConsentFormListener listener) {
        try {
            new FormController(activity).load(new FormLoadListener() {
                @Override
                public void onLoaded(FormController form) {
                    try {
                        // Loading finishes later, so the activity may be closing by then, and in
                        // that case the form is not shown.
                        if (!activity.isFinishing()) {
                            form.show(activity, listener);
                        }
                    } catch (Exception e) {
                        ErrorLog.log("Error_Consentimiento:MostrarFormConsent", Log.getStackTraceString(e));
                    }
                }
            });
        } catch (Exception e) {
            ErrorLog.log("Error_Consentimiento:SolicitudConsentUsu", Log.getStackTraceString(e));
        }
    }
}
