/*
 * Handles taps on option controls in the translator activity's dialogs. The action index fixed at
 * construction picks the work. Index 0 stores the capture mode. Indexes 1 to 3 each store an audio
 * mode and repaint that group's three icons so only the chosen one is highlighted. Index 4
 * forwards the DatFJ event to the activity's mainClickHandler, and the rest dismiss either
 * currentDialog or ratingDialog and clear that field. Each branch logs its own failure through
 * ErrorLog under a tag naming the control.
 */
package ads;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;
import talnelio.InstantTraductorLight.R;

import logging.ErrorLog;

public final class OptionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 6 have their own branches. Any other value, negatives included, dismisses
     * ratingDialog.
     */
    public final int action;
    public final LanguageTranslatorFast_Activity activity;

    public OptionClickListener(LanguageTranslatorFast_Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final int action = this.action;
        LanguageTranslatorFast_Activity activity = this.activity;
        switch (action) {
            case 0:
                AppUpdateManager appstate = activity.appManager;                        
                try {
                    // Mic mode 1 (auto) highlights the auto view and clears the manual view, so the two
                    // backgrounds always match the mode just stored.
                    activity.captureMode = 1;
	                activity.micAutoIcon.setBackgroundResource(R.color.AzulClaro_SemiTrans3);
		            activity.micManualIcon.setBackgroundResource(R.color.Trans);
                } catch (Exception e4) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig->imgMicroAuto", Log.getStackTraceString(e4));
                }
                break;
            case 1:
                AppUpdateManager appstate1 = activity.appManager;                           
                try {
                    // Audio modes 0, 1 and 2 pair with audioAutoIcon, audioManualIcon and
                    // audioMutedIcon in that order. Each branch sets all three backgrounds, so the
                    // earlier highlight is removed whatever mode was set before, unless a call
                    // throws. The mode is stored before the icons, so a failed repaint still
                    // leaves the new mode in place.
                    activity.audioMode = 0;
		            activity.audioAutoIcon.setBackgroundResource(R.color.AzulClaro_SemiTrans3);
		            activity.audioManualIcon.setBackgroundResource(R.color.Trans);
                    activity.audioMutedIcon.setBackgroundResource(R.color.Trans);
                } catch (Exception e5) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig:imgReprodAudioAuto", Log.getStackTraceString(e5));
                }
                break;
            case 2:
                AppUpdateManager appstate2 = activity.appManager;                       
                try {
                    activity.audioMode = 1;
		            activity.audioAutoIcon.setBackgroundResource(R.color.Trans);
		            activity.audioManualIcon.setBackgroundResource(R.color.AzulClaro_SemiTrans3);
                    activity.audioMutedIcon.setBackgroundResource(R.color.Trans);
                } catch (Exception e6) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig:imgReprodAudioManu", Log.getStackTraceString(e6));
                }
                break;
            case 3:
                AppUpdateManager appstate3 = activity.appManager;                         
                try {
                    activity.audioMode = 2;
		            activity.audioAutoIcon.setBackgroundResource(R.color.Trans);
		            activity.audioManualIcon.setBackgroundResource(R.color.Trans);
		            activity.audioMutedIcon.setBackgroundResource(R.color.AzulClaro_SemiTrans3);
                } catch (Exception e7) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig:imgReprodAudioAnulado", Log.getStackTraceString(e7));
                }
                break;
            case 4:
                AppUpdateManager appstate4 = activity.appManager;
                try {
                    // The id is the one ClickHandler action 0 compares with the key text. The
                    // second argument is passed as null.
                    activity.mainClickHandler.handle("DatFJ", null);
                } catch (Exception e1) {
		            ErrorLog.log("Error_LanguageTranslatorFast:DialogInfoApp->LLQuitarPubli->tvflyjam", Log.getStackTraceString(e1));                 
                }
                break;
            case 5:
                AppUpdateManager appstate5 = activity.appManager;                                
                try {
                    // Dismissed and cleared, so a second tap finds null and does nothing.
                    Dialog dialog = activity.currentDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        activity.currentDialog = null;
                    }
                } catch (Exception e2) {
		            ErrorLog.log("Error_LanguageTranslatorFast:DialogInfoApp->LLQuitarPubli->btCancelar", Log.getStackTraceString(e2));
                }
                break;
            // Same work as action 5, differing only in the log tag.
            case 6:
                AppUpdateManager appstate6 = activity.appManager;                                
                try {
                    Dialog dialog = activity.currentDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        activity.currentDialog = null;
                    }
                } catch (Exception e3) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogVerifActCodigo->btCancelar", Log.getStackTraceString(e3));
                }
                break;
            default:
                AppUpdateManager appstate7 = activity.appManager;                                
                try {
                    // Same dismiss-then-clear rule as for currentDialog, applied to ratingDialog.
                    Dialog dialog = activity.ratingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        activity.ratingDialog = null;
                    }
                } catch (Exception e2) {
		            ErrorLog.log("Error_LanguageTranslatorFast:DialogAutoPublic->btCancelar", Log.getStackTraceString(e2));
                }
                break;
        }
    }
}
