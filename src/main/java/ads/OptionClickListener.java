package ads;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;
import talnelio.InstantTraductorLight.R;

import logging.ErrorLog;

/**
 * One listener class serves the buttons of the settings and info dialogs. The action index picks
 * the branch, and any index not listed dismisses the auto-public dialog.
 */
public final class OptionClickListener implements View.OnClickListener {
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
        // Each branch catches and logs its own exception with a tag naming the dialog and control,
        // so one failing view only stops its own branch and the click is still absorbed.
        switch (action) {
            case 0:
                AppUpdateManager appstate = activity.appState;                        
                try {
                    // Mic mode 1 highlights the manual view and clears the auto view, so the two
                    // backgrounds always match the mode just stored.
                    activity.micMode = 1;
	                activity.micAutoView.setBackgroundResource(R.color.Trans);
		            activity.micManualView.setBackgroundResource(R.color.AzulClaro_SemiTrans3);
                } catch (Exception e4) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig->imgMicroAuto", Log.getStackTraceString(e4));
                }
                break;
            case 1:
                AppUpdateManager appstate1 = activity.appState;                           
                try {
                    // Audio modes 0, 1 and 2 map to the auto, manual and cancel views. Exactly one
                    // of the three gets the highlight colour, so every mode branch must set all
                    // three backgrounds.
                    activity.audioMode = 0;
		            activity.audioAutoView.setBackgroundResource(R.color.AzulClaro_SemiTrans3);
		            activity.audioManualView.setBackgroundResource(R.color.Trans);
                    activity.audioCancelView.setBackgroundResource(R.color.Trans);
                } catch (Exception e5) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig:imgReprodAudioAuto", Log.getStackTraceString(e5));
                }
                break;
            case 2:
                AppUpdateManager appstate2 = activity.appState;                       
                try {
                    activity.audioMode = 1;
		            activity.audioAutoView.setBackgroundResource(R.color.Trans);
		            activity.audioManualView.setBackgroundResource(R.color.AzulClaro_SemiTrans3);
                    activity.audioCancelView.setBackgroundResource(R.color.Trans);
                } catch (Exception e6) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig:imgReprodAudioManu", Log.getStackTraceString(e6));
                }
                break;
            case 3:
                AppUpdateManager appstate3 = activity.appState;                         
                try {
                    activity.audioMode = 2;
		            activity.audioAutoView.setBackgroundResource(R.color.Trans);
		            activity.audioManualView.setBackgroundResource(R.color.Trans);
		            activity.audioCancelView.setBackgroundResource(R.color.AzulClaro_SemiTrans3);
                } catch (Exception e7) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig:imgReprodAudioAnulado", Log.getStackTraceString(e7));
                }
                break;
            case 4:
                AppUpdateManager appstate4 = activity.appState;
                try {
                    activity.talneLioTracker.handle("DatFJ", null);
                } catch (Exception e1) {
		            ErrorLog.log("Error_LanguageTranslatorFast:DialogInfoApp->LLQuitarPubli->tvflyjam", Log.getStackTraceString(e1));                 
                }
                break;
            case 5:
                AppUpdateManager appstate5 = activity.appState;                                
                try {
                    // The field is set to null after the dismiss, so a later click finds null and
                    // skips the dismiss instead of acting on a dialog already closed.
                    Dialog dialog = activity.dialogInfo;
                    if (dialog != null) {
                        dialog.dismiss();
                        activity.dialogInfo = null;
                    }
                } catch (Exception e2) {
		            ErrorLog.log("Error_LanguageTranslatorFast:DialogInfoApp->LLQuitarPubli->btCancelar", Log.getStackTraceString(e2));
                }
                break;
            case 6:
                AppUpdateManager appstate6 = activity.appState;                                
                try {
                    Dialog dialog = activity.dialogInfo;
                    if (dialog != null) {
                        dialog.dismiss();
                        activity.dialogInfo = null;
                    }
                } catch (Exception e3) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogVerifActCodigo->btCancelar", Log.getStackTraceString(e3));
                }
                break;
            default:
                AppUpdateManager appstate7 = activity.appState;                                
                try {
                    // Same dismiss-then-clear rule as for dialogInfo, applied to autoPublicDialog.
                    Dialog dialog = activity.autoPublicDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        activity.autoPublicDialog = null;
                    }
                } catch (Exception e2) {
		            ErrorLog.log("Error_LanguageTranslatorFast:DialogAutoPublic->btCancelar", Log.getStackTraceString(e2));
                }
                break;
        }
    }
}
