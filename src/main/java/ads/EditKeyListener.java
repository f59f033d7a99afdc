/*
 * Handles keys in the second-language text field: the first Enter event switches the activity to
 * language mode 2, starts a translation of that field when it has text, and consumes the event;
 * the next event only clears the guard flag.
 */
package ads;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;

import logging.ErrorLog;

public final class EditKeyListener implements View.OnKeyListener {
    public final LanguageTranslatorFast_Activity activity;

    public EditKeyListener(LanguageTranslatorFast_Activity languageTranslatorFast_Activity) {
        this.activity = languageTranslatorFast_Activity;
    }

    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        AppUpdateManager state = LanguageTranslatorFast_Activity.appManager;
        LanguageTranslatorFast_Activity activity = this.activity;
        activity.getClass();
        boolean handled = false;
        if (keyEvent != null) {
            try {
                // 66 is the Enter key
                if (keyEvent.getKeyCode() == 66 && !activity.enterPressed) {
                    activity.setIdioMode(2);
                    if (activity.text2.getText().toString().length() != 0) {
                        activity.textEdited = true;
                        activity.translate(2);
                    }
                    // enterPressed stops the matching key-up, or any following event, from
                    // translating again: Enter down returns true, the next event resets the flag
                    // and returns false.
                    activity.enterPressed = true;
                    handled = true;
                    return handled;
                } else if (activity.enterPressed) {
                    activity.enterPressed = false;
                }
            } catch (Exception e) {
                ErrorLog.log("Error_LanguageTranslatorFast:EtIdio2.setOnKeyListener", Log.getStackTraceString(e));
            }
        }
        return handled;
    }
}
