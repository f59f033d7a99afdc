/*
 * On each press on the second text field, stops the activity's background actions. If the field
 * still shows its placeholder, it also clears the field and switches to the R.color.Negro text
 * color for typing. It always returns false, so the view still handles the touch itself.
 */
package input;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;
import talnelio.InstantTraductorLight.R;

import logging.ErrorLog;

/* Toque en la ventana 2: para el audio y quita el texto "Escribe aqui" para escribir */
public final class TouchHandler implements View.OnTouchListener {
    public final int kind;
    public final LanguageTranslatorFast_Activity activity;

    public TouchHandler(int kind, LanguageTranslatorFast_Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                activity.stopBackgroundActions();
                if (activity.vent2Placeholder) {
                    // The flag is cleared first, so later touches leave the typed text alone.
                    activity.vent2Placeholder = false;
                    activity.text2.setText("");
                    activity.text2.setTextColor(activity.getResources().getColor(R.color.Negro, activity.getTheme()));
                }
            }
        } catch (Exception e) {
            ErrorLog.log("Error_LanguageTranslatorFast:EtIdio2.setOnTouchListener", Log.getStackTraceString(e));
        }
        return false;
    }
}
