/*
 * Routes grouped tap events from TapCounter to work on the translator activity. The action index
 * fixed at construction picks one of five behaviours: a diagnostics report reached by repeated
 * taps, a device Id reveal, the two microphone buttons, the two audio playback buttons, and the
 * exit control. For the microphone and playback buttons, one tap starts the work and a double tap
 * opens a popup options menu served by MenuItemListener. Each branch uses the activity's public
 * fields and the static appManager, and catches and logs its own exceptions under a tag for that
 * control.
 */
package ads;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.PopupMenu;

import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;
import talnelio.InstantTraductorLight.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

import logging.ErrorLog;

/**
 * Handles grouped click events from TapCounter. eventId names the control that was clicked
 * and clickCount how many clicks were grouped. The action index chooses which group of controls
 * this instance serves.
 */
public final class ClickHandler extends TapCounter {
    /**
     * Used as the context for each PopupMenu and passed to the static helpers showInfoDialog and
     * startVoiceCapture.
     */
    public final LanguageTranslatorFast_Activity activity;
    /**
     * Values 0 to 3 pick the first four branches. Any other value, negatives included, goes to the
     * exit control.
     */
    public final int action;

    public ClickHandler(LanguageTranslatorFast_Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onEvent(String eventId, int clickCount) {
        PopupMenu popupMenu;
        final int action = this.action;
        LanguageTranslatorFast_Activity activity = this.activity;
        switch (action) {
            case 0:
                // Reset on every event. Only the DatFJ path writes it to the screen.
                String str = "";
                try {
                    // Action 0: three or more clicks reach the hidden functions below. Fewer
                    // clicks only call showDefaultLayout(4).
                    if (clickCount >= 3) {
                        // These are separate ifs, not else-if. An id matching neither does
                        // nothing, even after three or more taps, and showDefaultLayout is not
                        // called in that case.
                        if (eventId.equals("DialogFJ")) {
                            LanguageTranslatorFast_Activity.showInfoDialog(activity);
                        }
                        // The report appears only when the key field holds exactly "Mitos",
                        // compared case-sensitively. The field is cleared before the report is
                        // built, so the word does not stay on screen.
                        if (eventId.equals("DatFJ") && activity.keyEditText.getText().toString().equals("Mitos")) {
                            activity.keyEditText.setText("");
                            if (LanguageTranslatorFast_Activity.appManager != null) {
                                AppUpdateManager appstate3 = LanguageTranslatorFast_Activity.appManager;
                                // If any of the three parts is null, nothing is built and str
                                // stays empty, so setText below clears dataTextView.
                                if (appstate3.settings != null && appstate3.deviceInfo != null && appstate3.analytics != null) {
                                    // Builds one multi-section text report. It holds device info,
                                    // sync status, the serialized settings, the ad configuration
                                    // from AutoAdPublisher, six phase flags F1 to F6 with a
                                    // legend, app name and version data, the update status with
                                    // its legend, the promo flags, and the promo state from
                                    // promoStore. Each value is read through the static appManager
                                    // at the moment of the tap, so the report is a snapshot.
                                    str = "DatDisp:\n" + LanguageTranslatorFast_Activity.appManager.deviceInfo.toInfoString() + "\n\n" + "ConecSincro: \n" + LanguageTranslatorFast_Activity.appManager.settings.syncStatus + "\n\n" + "ConfApp:\n" + LanguageTranslatorFast_Activity.appManager.settings.serialize() + "\n\n" + "Publi:\n" + AutoAdPublisher.toConfigString() + "\n\n" + "Fases GA: \nF1->" + LanguageTranslatorFast_Activity.appManager.initOk + " F2->" + LanguageTranslatorFast_Activity.appManager.dbOk + " F3->" + LanguageTranslatorFast_Activity.appManager.fileOk + " F4->" + LanguageTranslatorFast_Activity.appManager.objectsLoaded + " F5->" + LanguageTranslatorFast_Activity.appManager.configLoaded + " F6->" + LanguageTranslatorFast_Activity.appManager.syncDone + "\n" + "\n" + "Leyenda:\n F1-> Config x Defecto Obtenida. \n F2-> BaseDatos Inicializada. \n F3-> Alternativa a BaseDatos, mediante File. \n F4-> Inicializados: seguiAnalyticsApp,datDisp,confUsuApp. \n F5-> Config Guardada Cargada. \n F6-> SincroServUltVersApp." + "\n" + "\n" + "Datos App:\n NombApp: " + LanguageTranslatorFast_Activity.appManager.appName + "\n VApp: " + LanguageTranslatorFast_Activity.appManager.appVersion + "\n VRefApp: " + LanguageTranslatorFast_Activity.appManager.refVersion + "\n VBD: " + LanguageTranslatorFast_Activity.appManager.dbVersion + "\n FechaInstalApp: " + LanguageTranslatorFast_Activity.appManager.installDate + "\n FechaUltVesion: " + LanguageTranslatorFast_Activity.appManager.lastUpdateDate + "\n ActUltVersApp: " + LanguageTranslatorFast_Activity.appManager.lastVersion + "\n" + "\n" + "UltVersApp: \n MostrarActUltVersApp: " + LanguageTranslatorFast_Activity.appManager.updateStatus + "\n Leyenda: \n  0->NoHayActu \n  1->HayActu MostrarIniApp \n  2->MostrarActu MostrarSesion \n  3->ForzarActu" + "\n" + "\n" + "Mostrar Promos Usu: \n" + " estPromoValorar: " + LanguageTranslatorFast_Activity.appManager.promoRateEnabled + "\n estPromoInvita: " + LanguageTranslatorFast_Activity.appManager.promoInviteEnabled + "\n estPromoPaga: " + LanguageTranslatorFast_Activity.appManager.promoPayEnabled + "\n estPromoCodigo: " + LanguageTranslatorFast_Activity.appManager.promoCodeEnabled + "\n" + " VisualPromo: " + (LanguageTranslatorFast_Activity.appManager.promoEnabled + " -> " + LanguageTranslatorFast_Activity.appManager.promoDayMode) + " (0-> Todos los dias  1-> Dias Impares  2-> Dias Pares)" + "\n" + "\n" + "Estado Promo:\n" + " estPromoSinPubliIni: " + LanguageTranslatorFast_Activity.appManager.promoActive + "\n estMyPromos: " + activity.promoStore.verVerPromo() + "\n" + " estAppLibPubliXCodigo: " + LanguageTranslatorFast_Activity.appManager.libPubliActive + "\n" + " EstPubliMyInApp:false" + "\n" + " EstRealVisualPubliEnApp: false " + "\n" + " EstRealVisualPubliEnApp(False->La Publi esta Activa, True->La Publi No esta Activa)";
                                    activity.dataTextView.getClass();
                                }
                            } else {
                                // With no appManager, only the ad configuration is shown, under an
                                // error heading.
                                str = "Error_GA\n\nPubli:\n" + AutoAdPublisher.toConfigString();
                            }
                            // Runs for both the built report and the error text, and replaces
                            // whatever dataTextView showed.
                            activity.dataTextView.setText(str);
                        }
                    } else {
                        // Also reached by one or two taps on any id, including DialogFJ and DatFJ.
                        activity.showDefaultLayout(4);
                    }
                } catch (Exception e4) {
                    ErrorLog.log("Error_LanguageTranslatorFast:onCreate->clickTalneLio", Log.getStackTraceString(e4));
                }
                break;
            case 1:
                try {
                    // Action 1: the device Id is shown only after three or more clicks on this
                    // control, and only when the view exists. A null appManager or deviceInfo ends
                    // in the catch below.
                    if (clickCount >= 3 && eventId.equals("DialogInfoIdDisp")) {
                        View dialog = activity.deviceIdInfoText;
                        // Guards only the view. The Id lookup on the next lines can still throw.
                        if (dialog != null) {
                            // Made visible before the text is set, so if deviceInfo.get throws,
                            // the view shows with its previous text.
                            dialog.setVisibility(View.VISIBLE);
                            activity.deviceIdInfoText.setText(LanguageTranslatorFast_Activity.appManager.deviceInfo.get("Id"));
                        }
                    }
                } catch (Exception e5) {
                    ErrorLog.log("Error_LanguageTranslatorFast:onCreate->clickInfoIdDisp", Log.getStackTraceString(e5));
                }
                break;
            case 2:
                try {
                    // Stays false for single taps and for unmatched ids, so only a double tap on
                    // one of the two microphone buttons reaches the popup.
                    boolean doubleClick = false;
                    // Action 2: a single click selects that side's microphone, clears its click
                    // flag and runs startVoiceCapture for it. Two or more clicks select it and open
                    // the options menu instead. Other event ids change nothing here.
                    if (eventId.equals("BtMicro1")) {
                        AppUpdateManager appstate = LanguageTranslatorFast_Activity.appManager;
                        // Called before the tap count is checked, so single and double taps both
                        // switch to side 1's layout first.
                        activity.showDefaultLayout(1);
                        if (clickCount >= 2) {
                            LanguageTranslatorFast_Activity.logEvent("DobleClick_BtMicro1");
                            doubleClick = true;
                        } else {
                            LanguageTranslatorFast_Activity.logEvent("ClickSimple_BtMicro1");
                            // Cleared only on the single-tap path. A double tap leaves
                            // micClickFlagOne as it was.
                            activity.micClickFlagOne = false;
                            LanguageTranslatorFast_Activity.startVoiceCapture(activity, 1);
                        }
                    } else if (eventId.equals("BtMicro2")) {
                        AppUpdateManager appstate2 = LanguageTranslatorFast_Activity.appManager;
                        activity.showDefaultLayout(2);
                        if (clickCount >= 2) {
                            LanguageTranslatorFast_Activity.logEvent("DobleClick_BtMicro2");
                            doubleClick = true;
                        } else {
                            LanguageTranslatorFast_Activity.logEvent("Click_BtMicro2");
                            activity.micClickFlagTwo = false;
                            LanguageTranslatorFast_Activity.startVoiceCapture(activity, 2);
                        }
                    }
                    // A double click opens the microphone options menu
                    if (doubleClick) {
                        activity.dismissPopups();
                        final View view2 = view;  
                        activity.getClass();
                        LanguageTranslatorFast_Activity.logEvent("Click_PopUpBtOpcMicro");
                        try {
                            // Anchored to the tapped control. The menu is inflated before any item
                            // listener is attached.
                            popupMenu = new PopupMenu(activity, view2);
                            // Set when any of the five reflection exceptions is caught below.
                            boolean inflateFallback = false;
                            try {
                                // Forces the menu icons to be shown through the hidden popup helper
                                Field popupField = popupMenu.getClass().getDeclaredField("mPopup");
                                popupField.setAccessible(true);
                                Object popupHelper = popupField.get(popupMenu);
                                // A null helper skips only the icon call. The menu is still
                                // inflated on the next line.
                                if (popupHelper != null) {
                                    popupHelper.getClass().getDeclaredMethod("setForceShowIcon", boolean.class)
                                            .invoke(popupHelper, Boolean.TRUE);
                                }
                                // Reached only when the reflection steps succeed. When one of the
                                // five caught exceptions stops them first, this line is skipped
                                // and the fallback below inflates the same menu, so the items are
                                // added once.
                                popupMenu.inflate(R.menu.popup_opccaptmicro);
                            } catch (NoSuchFieldException e) {
                                ErrorLog.log("Error_LanguageTranslatorFast:PopUpBtOpcMicro 1", Log.getStackTraceString(e));
                                inflateFallback = true;
                            } catch (IllegalAccessException e) {
                                ErrorLog.log("Error_LanguageTranslatorFast:PopUpBtOpcMicro 2", Log.getStackTraceString(e));
                                inflateFallback = true;
                            } catch (IllegalArgumentException e) {
                                ErrorLog.log("Error_LanguageTranslatorFast:PopUpBtOpcMicro 3", Log.getStackTraceString(e));
                                inflateFallback = true;
                            } catch (NoSuchMethodException e) {
                                ErrorLog.log("Error_LanguageTranslatorFast:PopUpBtOpcMicro 4", Log.getStackTraceString(e));
                                inflateFallback = true;
                            } catch (InvocationTargetException e) {
                                ErrorLog.log("Error_LanguageTranslatorFast:PopUpBtOpcMicro 5", Log.getStackTraceString(e));
                                inflateFallback = true;
                            }
                            // Exceptions outside the five caught types are not handled in the
                            // inner block. They skip this fallback and show(), reach the outer
                            // catch, and no menu appears.
                            if (inflateFallback) {
                                popupMenu.getMenuInflater().inflate(R.menu.popup_opccaptmicro, popupMenu.getMenu());
                            }
                            // The playback menu below uses the same listener class with index 2.
                            popupMenu.setOnMenuItemClickListener(new MenuItemListener(activity, 1));
                            popupMenu.show();
                        } catch (Exception e3) {
                            ErrorLog.log("Error_LanguageTranslatorFast:PopUpBtOpcMicro", Log.getStackTraceString(e3));
                        }
                    }
                    // Runs after every event in this action: single taps, double taps, unmatched
                    // ids, and a failed popup too, since popup errors are caught inside.
                    activity.hideNavigationBar(false);
                } catch (Exception e6) {
                    ErrorLog.log("Error_LanguageTranslatorFast:onCreate->clickBtMicro", Log.getStackTraceString(e6));
                }
                break;
            case 3:
                try {
                    boolean doubleClick = false;
                    // Same split as the microphone branch. One tap calls playAudio for that side,
                    // and two or more open the voice playback menu. Other ids only reach
                    // hideNavigationBar.
                    if (eventId.equals("BtReproduAudio1")) {
                        AppUpdateManager appstate3 = LanguageTranslatorFast_Activity.appManager;
                        activity.showDefaultLayout(1);
                        if (clickCount >= 2) {
                            LanguageTranslatorFast_Activity.logEvent("DobleClick_BtReproduAudio1");
                            doubleClick = true;
                        } else {
                            LanguageTranslatorFast_Activity.logEvent("ClickSimple_BtReproduAudio1");
                            activity. playAudio(1);
                        }
                    } else if (eventId.equals("BtReproduAudio2")) {
                        AppUpdateManager appstate4 = LanguageTranslatorFast_Activity.appManager;
                        activity.showDefaultLayout(2);
                        if (clickCount >= 2) {
                            LanguageTranslatorFast_Activity.logEvent("DobleClick_BtReproduAudio2");
                            doubleClick = true;
                        } else {
                            LanguageTranslatorFast_Activity.logEvent("ClickSimple_BtReproduAudio2");
                            activity.playAudio(2);
                        }
                    }
                    // A double click opens the voice playback options menu
                    if (doubleClick) {
                        activity.dismissPopups();
                        final View view3 = view;
                        activity.getClass();
                        LanguageTranslatorFast_Activity.logEvent("Click_PopUpBtOpcVoz");
                        try {
                            popupMenu = new PopupMenu(activity, view3);
                            boolean inflateFallback = false;
                            try {
                                // Forces the menu icons to be shown through the hidden popup helper
                                Field popupField = popupMenu.getClass().getDeclaredField("mPopup");
                                popupField.setAccessible(true);
                                Object popupHelper = popupField.get(popupMenu);
                                if (popupHelper != null) {
                                    popupHelper.getClass().getDeclaredMethod("setForceShowIcon", boolean.class)
                                            .invoke(popupHelper, Boolean.TRUE);
                                }
                                popupMenu.inflate(R.menu.popup_opcreproducvoz);
                            } catch (NoSuchFieldException e) {
                                ErrorLog.log("Error_LanguageTranslatorFast:PopUpBtOpcVoz 1", Log.getStackTraceString(e));
                                inflateFallback = true;
                            } catch (IllegalAccessException e) {
                                ErrorLog.log("Error_LanguageTranslatorFast:PopUpBtOpcVoz 2", Log.getStackTraceString(e));
                                inflateFallback = true;
                            } catch (IllegalArgumentException e) {
                                ErrorLog.log("Error_LanguageTranslatorFast:PopUpBtOpcVoz 3", Log.getStackTraceString(e));
                                inflateFallback = true;
                            } catch (NoSuchMethodException e) {
                                ErrorLog.log("Error_LanguageTranslatorFast:PopUpBtOpcVoz 4", Log.getStackTraceString(e));
                                inflateFallback = true;
                            } catch (InvocationTargetException e) {
                                ErrorLog.log("Error_LanguageTranslatorFast:PopUpBtOpcVoz 5", Log.getStackTraceString(e));
                                inflateFallback = true;
                            }
                            if (inflateFallback) {
                                popupMenu.getMenuInflater().inflate(R.menu.popup_opcreproducvoz, popupMenu.getMenu());
                            }
                            // Index 2 marks the playback menu, against index 1 for the microphone
                            // menu.
                            popupMenu.setOnMenuItemClickListener(new MenuItemListener(activity, 2));
                            popupMenu.show();
                        } catch (Exception e2) {
                            ErrorLog.log("Error_LanguageTranslatorFast:PopUpBtOpcMicro", Log.getStackTraceString(e2));
                        }
                    }
                    activity.hideNavigationBar(false);
                } catch (Exception e7) {
                    ErrorLog.log("Error_LanguageTranslatorFast:onCreate->clickBtReproduAudio", Log.getStackTraceString(e7));
                }
                break;
            default:
                try {
                    // Default action handles the exit control. Two or more clicks close the info
                    // dialog and exit at once, while a single click asks first in the exit dialog.
                    if (clickCount >= 2) {
                        AppUpdateManager appstate5 = LanguageTranslatorFast_Activity.appManager;
                        activity.getClass();
                        LanguageTranslatorFast_Activity.logEvent("DobleClick_ClickSalirApp");
                        Dialog dialog = activity.currentDialog;
                        // Dismissed and then set to null, so later null checks on currentDialog
                        // see no open dialog.
                        if(dialog != null) {
                            dialog.dismiss();
                            activity.currentDialog = null;
                        }
                        // Runs whether or not a dialog was open.
                        activity.exitApp();
                    } else {
                        AppUpdateManager appstate6 = LanguageTranslatorFast_Activity.appManager;
                        activity.getClass();
                        LanguageTranslatorFast_Activity.logEvent("SimpleClick_ClickSalirApp");
                        // The single-tap path leaves currentDialog untouched.
                        activity.showExitDialog();
                    }
                } catch (Exception e8) {
                    ErrorLog.log("Error_LanguageTranslatorFast:onCreate->clickSalirApp", Log.getStackTraceString(e8));
                }
                break;
        }
    }
}
