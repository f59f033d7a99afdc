package consent;

import android.util.Log;

/* Cierre del formulario de consentimiento */
public final class ConsentFormListener {

    public final void onConsentFormDismissed(boolean consent) {
        Log.d("Consentimiento", consent ? "ConsentUsu:Si" : "ConsentUsu:No");
    }
}
