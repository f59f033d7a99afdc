/*
 * Runnable that does one of two jobs on the translator activity, picked by kind: build and set up
 * the activity's ConsentHelper from its resources, or show a short toast describing the result
 * held in activity.libState. Errors raised inside either try block are logged rather than thrown.
 */
package ads;

import android.util.Log;
import android.widget.Toast;

import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;
import talnelio.InstantTraductorLight.R;

import logging.ErrorLog;
import consent.ConsentHelper;

/**
 * kind 0 sets up the consent helper; any other kind shows a toast for the current libState.
 */
public final class ToastRunnable implements Runnable {
    /**
     * 0 selects the consent setup; any other value selects the toast.
     */
    public final int kind;
    public final LanguageTranslatorFast_Activity activity;

    public ToastRunnable(LanguageTranslatorFast_Activity languageTranslatorFast_Activity, int kind) {
        this.kind = kind;
        this.activity = languageTranslatorFast_Activity;
    }

    public final void run() {
        int kind = this.kind;
        LanguageTranslatorFast_Activity activity = this.activity;
        switch (kind) {
            case 0:
                AppUpdateManager setupState = LanguageTranslatorFast_Activity.appManager;
                activity.getClass();
                try {
                    // The helper is stored before setup runs, so if setup throws,
                    // activity.consentHelper still holds a helper whose setup did not finish.
                    activity.consentHelper = new ConsentHelper(11);
                    activity.consentHelper.setup(activity.getResources());
                    return;
                } catch (Exception e) {
                    // If logging itself fails, ErrorLog.reportError is called instead.
                    try {
                        ErrorLog.log("Error_LanguageTranslatorFast:MIPS", Log.getStackTraceString(e));
                        return;
                    } catch (Exception inner) {
                        Log.getStackTraceString(inner);
                        // When logging the setup failure fails as well, ErrorLog.noteError records
                        // it without a message.
                        ErrorLog.noteError();
                        return;
                    }
                }
            default:
                AppUpdateManager toastState = LanguageTranslatorFast_Activity.appManager;
                activity.getClass();
                try {
                    // libState values 0 to 5 each pick one message; the duration argument 0 is
                    // Toast.LENGTH_SHORT.
                    int status = activity.libState;
                    if (status == 0) {
                        Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.ToastQuitarPubli_TvInfoUsuSolicitudEnviada), 0).show();
                        return;
                    } else if (status == 1) {
                        Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.ToastQuitarPubli_TvInfoUsuSolicitudNoEnviada), 0).show();
                        return;
                    } else if (status == 2) {
                        Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.ToastQuitarPubli_TvInfoUsuCodigInvalido), 0).show();
                        return;
                    } else if (status == 3) {
                        Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.ToastQuitarPubli_TvInfoUsuCodigErroneo), 0).show();
                        return;
                    } else if (status == 4) {
                        Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.ToastQuitarPubli_TvInfoUsuCodigNoValido), 0).show();
                        return;
                    } else if (status != 5) {
                        return;
                    } else {
                        Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.ToastQuitarPubli_TvInfoUsuCodigValido), 0).show();
                        return;
                    }
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:Run_HToastInfo", Log.getStackTraceString(e));
                    return;
                }
        }
    }
}
