/*
 * Turns a tap on a dialog button or a Snackbar action into one step of the permission flow, chosen
 * by the integer action fixed at construction. Actions 0 to 4 and 7 onward each ask the system for
 * one runtime permission through ActivityCompat, using a request code that
 * PermissionRequester.handlePermissionResult later reads back. Action 5 closes the requester's
 * rationale dialog, and action 6 passes the requester's lastRequestCode to showPermissionSnackbar.
 * Each branch catches its own exceptions and writes them to ErrorLog, so a tap never throws out of
 * onClick.
 */
package app.permission.ui;

import android.Manifest;
import android.app.Dialog;
import android.util.Log;
import android.view.View;

import logging.ErrorLog;

import androidx.core.app.ActivityCompat;

public final class PermissionClickListener implements View.OnClickListener {

    /**
     * Selects the onClick branch. Values above 10 fall into the default branch, which
     * PermissionRequester reaches by passing 11 from its notification Snackbar.
     */
    public final int action;
    /**
     * Owner of the activity, dialog and lastRequestCode that the branches read and write; the
     * listener keeps no state of its own besides these two fields.
     */
    public final PermissionRequester requester;

    public PermissionClickListener(PermissionRequester requester, int action) {
        this.action = action;
        this.requester = requester;
    }

    @Override
    public final void onClick(View view) {
        // Request codes pair with permissions as write storage 0, camera 1, audio 2, read storage
        // 3 and notifications 4. These must match the codes PermissionRequester tests in
        // showRationaleDialog, showPermissionSnackbar and handlePermissionResult, or the answer
        // would produce no Snackbar.
        switch (action) {
            case 0: // SolicitarPermisos.setOnClick(RespPermEscrituraSD)
                try {
                    // The request is asynchronous. The user's answer arrives later in the
                    // activity's onRequestPermissionsResult, not in this method.
                    ActivityCompat.requestPermissions(requester.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                } catch (Exception e) {
                    ErrorLog.log("Error_ML:V_VerifPermisos:SolicitarPermisos.setOnClick(RespPermEscrituraSD)", Log.getStackTraceString(e));
                }
                break;
            case 1: // SolicitarPermisos.setOnClick(RespPermLecturaSD)
                try {
                    ActivityCompat.requestPermissions(requester.activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                } catch (Exception e) {
                    ErrorLog.log("Error_ML:V_VerifPermisos:SolicitarPermisos.setOnClick(RespPermLecturaSD)", Log.getStackTraceString(e));
                }
                break;
            case 2: // SolicitarPermisos.setOnClick(RespPermCamara)
                try {
                    ActivityCompat.requestPermissions(requester.activity, new String[]{Manifest.permission.CAMERA}, 1);
                } catch (Exception e) {
                    ErrorLog.log("Error_ML:V_VerifPermisos:SolicitarPermisos.setOnClick(RespPermCamara)", Log.getStackTraceString(e));
                }
                break;
            case 3: // SolicitarPermisos.setOnClick(RespPermMicro)
                try {
                    ActivityCompat.requestPermissions(requester.activity, new String[]{Manifest.permission.RECORD_AUDIO}, 2);
                } catch (Exception e) {
                    ErrorLog.log("Error_ML:V_VerifPermisos:SolicitarPermisos.setOnClick(RespPermMicro)", Log.getStackTraceString(e));
                }
                break;
            case 4: // SolicitarPermisos.setOnClick(RespPermNotify)
                try {
                    ActivityCompat.requestPermissions(requester.activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 4);
                } catch (Exception e) {
                    ErrorLog.log("Error_ML:V_VerifPermisos:SolicitarPermisos.setOnClick(RespPermNotify)", Log.getStackTraceString(e));
                }
                break;
            case 5: // BtCerrarPerm
                try {
                    // Reads the field into a local once, so the null check and the dismiss act on
                    // the same dialog. Clearing the field afterwards tells showRationaleDialog
                    // that no dialog is open.
                    Dialog dialog = requester.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        requester.dialog = null;
                    }
                } catch (Exception e) {
                    ErrorLog.log("Error_ML:V_VerifPermisos:BtCerrarPerm", Log.getStackTraceString(e));
                }
                break;
            case 6: // BtSolicPermi (AlertDialog)
                try {
                    // lastRequestCode was saved by showRationaleDialog when the dialog was built,
                    // so this shows the Snackbar for the permission that dialog described. With a
                    // code outside 0 to 4, showPermissionSnackbar returns without showing
                    // anything.
                    requester.showPermissionSnackbar(requester.lastRequestCode);
                } catch (Exception e) {
                    ErrorLog.log("Error_ML:V_VerifPermisos:BtSolicPermi", Log.getStackTraceString(e));
                }
                break;
            // Actions 7 through 10 make the same requests as actions 0 through 3. They are the
            // values showPermissionSnackbar attaches to its OK actions, so the Snackbar path has
            // its own action numbers while sharing the same request codes.
            case 7: // setOnClick(RespPermEscrituraSD) desde Snackbar
                try {
                    ActivityCompat.requestPermissions(requester.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                } catch (Exception e) {
                    ErrorLog.log("Error_ML:V_VerifPermisos:SolicitarPermisos.setOnClick(RespPermEscrituraSD)", Log.getStackTraceString(e));
                }
                break;
            case 8: // setOnClick(RespPermLecturaSD) desde Snackbar
                try {
                    ActivityCompat.requestPermissions(requester.activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                } catch (Exception e) {
                    ErrorLog.log("Error_ML:V_VerifPermisos:SolicitarPermisos.setOnClick(RespPermLecturaSD)", Log.getStackTraceString(e));
                }
                break;
            case 9: // setOnClick(RespPermCamara) desde Snackbar
                try {
                    ActivityCompat.requestPermissions(requester.activity, new String[]{Manifest.permission.CAMERA}, 1);
                } catch (Exception e) {
                    ErrorLog.log("Error_ML:V_VerifPermisos:SolicitarPermisos.setOnClick(RespPermCamara)", Log.getStackTraceString(e));
                }
                break;
            case 10: // setOnClick(RespPermMicro) desde Snackbar
                try {
                    ActivityCompat.requestPermissions(requester.activity, new String[]{Manifest.permission.RECORD_AUDIO}, 2);
                } catch (Exception e) {
                    ErrorLog.log("Error_ML:V_VerifPermisos:SolicitarPermisos.setOnClick(RespPermMicro)", Log.getStackTraceString(e));
                }
                break;
            // Reached with 11 from the notification Snackbar, but also with any other unmatched
            // action, such as a negative value, which likewise requests POST_NOTIFICATIONS.
            default: // setOnClick(RespPermNotify) desde Snackbar
                try {
                    ActivityCompat.requestPermissions(requester.activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 4);
                } catch (Exception e) {
                    ErrorLog.log("Error_ML:V_VerifPermisos:SolicitarPermisos.setOnClick(RespPermNotify)", Log.getStackTraceString(e));
                }
                break;
        }
    }
}
