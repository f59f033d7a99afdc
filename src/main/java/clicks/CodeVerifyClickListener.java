/*
 * Verifies the code the user typed after a tap on the verify button. An empty or blank code sets
 * the activity's libState to 2 and posts resultRunnable through the activity's handler. Any other
 * code goes to a new LibraryFetchThread, which is stored on the activity and started. Any
 * exception is only logged.
 */
package clicks;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import ads.LibraryFetchThread;

import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;

import logging.ErrorLog;

/* Boton "verificar" del codigo para quitar la publicidad: el servidor comprueba el codigo */
public final class CodeVerifyClickListener implements View.OnClickListener {
    public final LanguageTranslatorFast_Activity activity;
    public final int kind;
    public final EditText codeField;

    public CodeVerifyClickListener(LanguageTranslatorFast_Activity activity, int kind, EditText codeField) {
        this.activity = activity;
        this.kind = kind;
        this.codeField = codeField;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The code is trimmed first, so a code made only of spaces has length 0 and takes the
            // empty branch.
            String code = codeField.getText().toString().trim();
            if (code.length() == 0 || LanguageTranslatorFast_Activity.isBlankText(code)) {
                activity.libState = 2;
                activity.handler.post(activity.resultRunnable);
                return;
            }

            activity.libraryThread = new LibraryFetchThread(activity, code);
            activity.libraryThread.start();
        } catch (Exception e) {
            ErrorLog.log("Error_LanguageTranslatorFast:DialogVerifActCodigo->btVerifActCodigo", Log.getStackTraceString(e));
        }
    }
}
