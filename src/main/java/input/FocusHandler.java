/*
 * Hides the soft keyboard for text2 through the activity when the second text field loses focus.
 * Gaining focus does nothing, and any exception is logged instead of reaching the view.
 */
package input;

import android.util.Log;
import android.view.View;

import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;

import logging.ErrorLog;

/* Foco de la ventana 2: al perderlo se cierra el teclado virtual */
public final class FocusHandler implements View.OnFocusChangeListener {
    public final int kind;
    public final LanguageTranslatorFast_Activity activity;

    public FocusHandler(int kind, LanguageTranslatorFast_Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        try {
            if (!hasFocus) {
                activity.hideKeyboard(activity.text2);
            }
        } catch (Exception e) {
            ErrorLog.log("Error_LanguageTranslatorFast:EtIdio2.setOnFocusChangeListener", Log.getStackTraceString(e));
        }
    }
}
