/*
 * Handles clicks in three popup menus of the translator activity, picked by kind: the main menu
 * opens the info, help, config or exit dialog, the microphone menu sets the capture mode, and the
 * voice menu sets the playback mode. Modes are kept as ints on the activity and written to
 * appManager.settings under "CaptAudio" and "ReprodCaptAudio" as matching strings, and the button
 * icons are switched to match. Every branch returns true, so the click counts as handled even
 * after a logged exception.
 */
package ads;

import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;

import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;
import talnelio.InstantTraductorLight.R;

import logging.ErrorLog;

public final class MenuItemListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * 0 is the main menu, 1 the microphone menu, any other value the voice playback menu.
     */
    public final int kind;
    public final LanguageTranslatorFast_Activity activity;

    public MenuItemListener(LanguageTranslatorFast_Activity languageTranslatorFast_Activity, int kind) {
        this.kind = kind;
        this.activity = languageTranslatorFast_Activity;
    }

    public final boolean onMenuItemClick(MenuItem menuItem) {
        int kind = this.kind;
        LanguageTranslatorFast_Activity activity = this.activity;
        switch (kind) {
            case 0:
                activity.getClass();
                try {
                    // Item ids not listed here fall through without any action.
                    if (menuItem.getItemId() == R.id.MOpInfo) {
                        activity.showInfoAppDialog();
                    } else if (menuItem.getItemId() == R.id.MOpAyuda) {
                        activity.showHelpDialog();
                    } else if (menuItem.getItemId() == R.id.MOpConfig) {
                        activity.showConfigDialog();
                    } else if (menuItem.getItemId() == R.id.MOpSalir) {
                        activity.showExitDialog();
                    }
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:PopUpBtMenuOp->popup.setOnMenuItemClickListener", Log.getStackTraceString(e));
                }
                return true;
            case 1:
                activity.getClass();
                try {
                    // Manual capture is mode 0 and automatic capture mode 1.
                    if (menuItem.getItemId() == R.id.Opc_CaptMicroManual) {
                        AppUpdateManager state = LanguageTranslatorFast_Activity.appManager;
                        // captureMode changes only when appManager and its dataHolder exist, but the
                        // icon changes regardless, so the two can disagree.
                        if (!(state == null || state.settings == null)) {
                            activity.captureMode = 0;
                        }
                        activity.micButton2.setImageResource(R.drawable.img_btmicro);
                    } else if (menuItem.getItemId() == R.id.Opc_CaptMicroAuto) {
                        AppUpdateManager state = LanguageTranslatorFast_Activity.appManager;
                        if (!(state == null || state.settings == null)) {
                            activity.captureMode = 1;
                        }
                        activity.micButton2.setImageResource(R.drawable.img_btmicro_auto);
                    }
                    // Runs for every item of this menu, unmatched ones included, so the current
                    // captureMode is saved as a string, for example 1 becomes "1"; the write is
                    // skipped when appManager or its settings are null.
                    AppUpdateManager state = LanguageTranslatorFast_Activity.appManager;
                    if (!(state == null || state.settings == null)) {
                        state.settings.put("CaptAudio", String.valueOf(activity.captureMode));
                    }
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:PopUpBtOpcMicro->popup.setOnMenuItemClickListener", Log.getStackTraceString(e));
                }
                return true;
            default:
                AppUpdateManager voiceState = LanguageTranslatorFast_Activity.appManager;
                activity.getClass();
                try {
                    // Automatic playback is 0, manual 1 and disabled 2; both speaker buttons
                    // always get the same icon, while the int field and the stored string change
                    // only when settings exist.
                    if (menuItem.getItemId() == R.id.Opc_ReproAudioAuto) {
                        AppUpdateManager state = LanguageTranslatorFast_Activity.appManager;
                        if (!(state == null || state.settings == null)) {
                            activity.audioMode = 0;
                            state.settings.put("ReprodCaptAudio", "0");
                        }
                        activity.speakerLeft.setImageResource(R.drawable.img_btaltavoz_auto);
                        activity.speakerRight.setImageResource(R.drawable.img_btaltavoz_auto);
                    } else if (menuItem.getItemId() == R.id.Opc_ReproAudioManual) {
                        AppUpdateManager state = LanguageTranslatorFast_Activity.appManager;
                        if (!(state == null || state.settings == null)) {
                            activity.audioMode = 1;
                            state.settings.put("ReprodCaptAudio", "1");
                        }
                        activity.speakerLeft.setImageResource(R.drawable.img_btaltavoz);
                        activity.speakerRight.setImageResource(R.drawable.img_btaltavoz);
                    } else if (menuItem.getItemId() == R.id.Opc_ReproAudioAnulada) {
                        AppUpdateManager state = LanguageTranslatorFast_Activity.appManager;
                        if (!(state == null || state.settings == null)) {
                            activity.audioMode = 2;
                            state.settings.put("ReprodCaptAudio", "2");
                        }
                        activity.speakerLeft.setImageResource(R.drawable.img_btaltavoz_inactivo);
                        activity.speakerRight.setImageResource(R.drawable.img_btaltavoz_inactivo);
                    }
                } catch (Exception e) {
                    // The click is still consumed after the exception is logged.
                    ErrorLog.log("Error_LanguageTranslatorFast:PopUpBtOpcVoz->popup.setOnMenuItemClickListener", Log.getStackTraceString(e));
                }
                return true;
        }
    }
}
