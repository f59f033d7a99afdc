package services;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import consent.ConsentFormListener;
import consent.ConsentHelper;

import logging.ErrorLog;

/* Pide al usuario su consentimiento y guarda la respuesta */
public final class ConsentRequester {

    public static void showConsentForm(final Activity activity, final ConsentFormListener listener) {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (activity.isFinishing()) {
                            return;
                        }
                        ConsentHelper.setStatus(activity, 2);
                        new AlertDialog.Builder(activity)
                                .setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ConsentHelper.setStatus(activity, 3);
                                        listener.onConsentFormDismissed(true);
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        listener.onConsentFormDismissed(false);
                                    }
                                })
                                .show();
                    } catch (Exception e) {
                        ErrorLog.log("Error_Consentimiento:MostrarFormConsent", Log.getStackTraceString(e));
                    }
                }
            });
        } catch (Exception e) {
            ErrorLog.log("Error_Consentimiento:SolicitudConsentUsu", Log.getStackTraceString(e));
        }
    }
}
