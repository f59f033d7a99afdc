/*
 * Closes the activity's piracy or last-update info dialog once it is dismissed, clears that
 * dialog's shown flag, refreshes the matching status view and then exits the app. The activity
 * owns the dialog fields and flags; this listener only resets them on the activity it was built
 * with.
 */
package ads;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;

import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;

import logging.ErrorLog;

/**
 * kind 0 handles piracyDialog, any other kind infoUltActDialog; both paths end by calling exitApp.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    /**
     * Chosen at construction; 0 selects the piracy branch, every other value the last-update
     * branch.
     */
    public final int kind;
    public final LanguageTranslatorFast_Activity activity;

    public DismissListener(LanguageTranslatorFast_Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        int kind = this.kind;
        LanguageTranslatorFast_Activity activity = this.activity;
        switch (kind) {
            case 0:
                AppUpdateManager pirataState = LanguageTranslatorFast_Activity.appManager;
                // Throws NullPointerException before the try when activity is null, so that case
                // is not logged.
                activity.getClass();
                try {
                    Dialog dialog = activity.piracyDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        // Clearing the field lets later code treat the dialog as gone; the flag
                        // reset and UI refresh run before exitApp so the activity's state is
                        // consistent when it shuts down.
                        activity.piracyDialog = null;
                    }
                    activity.piracyShown = false;
                    activity.updateStatusUi();
                    activity.exitApp();
                    return;
                } catch (Exception e) {
                    // Any exception in the steps above lands here, and exitApp is then not
                    // reached.
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogInfoCpPirata->dialogFlCpPirat", Log.getStackTraceString(e));
                    return;
                }
            default:
                AppUpdateManager ultActState = LanguageTranslatorFast_Activity.appManager;
                activity.getClass();
                try {
                    Dialog dialog = activity.infoUltActDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        activity.infoUltActDialog = null;
                    }
                    activity.infoUltActShown = false;
                    activity.updateUltActUi();
                    activity.exitApp();
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogInfoUltAct->dialogFlUltAct", Log.getStackTraceString(e));
                    return;
                }
        }
    }
}
