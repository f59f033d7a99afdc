/*
 * Sees keys for the second text field before the soft keyboard does, and on a released back key
 * returns the activity to its default layout for field 2. It returns false, so normal handling
 * goes on.
 */
package keys;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;

import logging.ErrorLog;

/* Tecla atras con el teclado abierto en la ventana 2: vuelve a la vista por defecto */
public final class KeyPreImeHandler {
    public final LanguageTranslatorFast_Activity activity;

    public KeyPreImeHandler(LanguageTranslatorFast_Activity activity) {
        this.activity = activity;
    }

    public final boolean onKeyPreIme(View view, int keyCode, KeyEvent event) {
        try {
            // Matching only ACTION_UP runs the switch once per press instead of on both down and
            // up.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                activity.showDefaultLayout(2);
            }
        } catch (Exception e) {
            ErrorLog.log("Error_LanguageTranslatorFast:EtIdio2.setOnKeyPreImeListener", Log.getStackTraceString(e));
        }
        return false;
    }
}
