package consent;

import logging.ErrorLog;

/* Cierre del formulario de consentimiento: un error se registra */
public final class ConsentFormListener implements listeners.DismissListener {

    @Override
    public final void onDismissed(Object formError) {
        if (formError != null) {
            ErrorLog.log("Error_Consentimiento:FormConsent", String.valueOf(formError));
        }
    }
}
