/*
 * Drives the runtime-permission flow for one activity. It explains a permission in a custom dialog
 * or an indefinite Snackbar, asks the system for it, and reports the outcome in a short Snackbar.
 * The dialog and Snackbar buttons are PermissionClickListener instances that call back into this
 * object and read its activity, dialog and lastRequestCode, so those fields are shared state
 * between the two classes. Audio-recording permission is also tracked in audioPermState:
 * verifAudioPermission sets it from the system check, handlePermissionResult sets it from the
 * user's answer, and getPermissionState reports it. handlePermissionResult must be called from the
 * activity's onRequestPermissionsResult for any result to be shown.
 */
package app.permission.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import talnelio.InstantTraductorLight.R;

import com.google.android.material.snackbar.Snackbar;

import logging.ErrorLog;

import androidx.core.app.ActivityCompat;


public final class PermissionRequester {

    /**
     * Passed to every ActivityCompat call and used to inflate and host the rationale dialog.
     */
    public final Activity activity;
    /**
     * The rationale dialog currently referenced, or null. PermissionClickListener action 5
     * dismisses it and resets it to null.
     */
    public AlertDialog dialog = null;

    /**
     * getPermissionState can also return -1 on failure, but that value is never stored here.
     */
    public int audioPermState = 0; // 0 sin verificar, 1 no concedido, 2 concedido
    /**
     * showPermissionSnackbar and requestAudioPermission pass this to Snackbar.make without a null
     * check, and any exception there is caught and logged. handlePermissionResult skips its
     * Snackbar when this is null.
     */
    public View rootView = null;   // vista sobre la que se muestran los avisos

    /**
     * Read by listener action 6 so that the Snackbar it shows matches the permission the dialog
     * described.
     */
    public int lastRequestCode = 0; // código que usa BtSolicPermi

    public PermissionRequester(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    // ---------- Helpers comunes
    public final void showRationaleDialog(int requestCode) {
        // Inflates the rationale layout into a new AlertDialog, replacing any dialog still open.
        // It fills in the phrase for the request code, wires the close icon to listener action 5
        // and the request button to action 6, and stores the request code in lastRequestCode for
        // action 6.
        try {
            // Inflado
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(
                    R.layout.dialog_infousuperm,
                    (ViewGroup) activity.findViewById(R.id.DialogInfoUsuNoPermisos)
            );

            ImageView ivClose = dialogView.findViewById(R.id.DialogInfoUsuPerm_IvCerrar);
            TextView tvPhrase = dialogView.findViewById(R.id.DialogInfoUsuPerm_TvFrasePermiso);
            Button btnAsk = dialogView.findViewById(R.id.DialogInfoUsuPerm_BtSolicPermi);

            // Construcción con AlertDialog.Builder
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(dialogView);

            // cerrar anterior si estaba y lanzar nuevo
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }

            dialog = builder.create();
            // Set after create, because the dialog has a window only from then on. The transparent
            // drawable replaces the default window background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            // Texto según el tipo de permiso
            if (requestCode == 0) {
                tvPhrase.setText(R.string.GInfo_SolicPerm_Escritura);
            }
            if (requestCode == 3){
                tvPhrase.setText(R.string.GInfo_SolicPerm_Lectura);
            } else if (requestCode == 1) {
                tvPhrase.setText(R.string.GInfo_SolicPerm_CapImagen);
            } else if (requestCode == 2) {
                tvPhrase.setText(R.string.GInfo_SolicPerm_CapAudio);
            } else if (requestCode == 4) {
                tvPhrase.setText(R.string.GInfo_SolicPerm_Notify);
            }

            // Listener del botón cerrar (BtCerrarPerm)
            ivClose.setOnClickListener(new PermissionClickListener(this, 5));

            // Guardar el código para BtSolicPermi
            lastRequestCode = requestCode;

            // Listener del botón “solicitar” (BtSolicPermi)
            btnAsk.setOnClickListener(new PermissionClickListener(this, 6));

        } catch (Exception e) {
            ErrorLog.log("Error_ML:V_VerifPermisos:DialogInfoUsuPermisos", Log.getStackTraceString(e));
        }
    }

    /**
     * Shows an indefinite Snackbar explaining the permission for requestCode, whose OK action
     * (listener actions 7 through 11) asks for it again. For example, code 2 gives the audio text
     * and action 10, which requests RECORD_AUDIO with code 2. Unknown codes return before show, so
     * nothing appears.
     */
    public final void showPermissionSnackbar(int requestCode) {
        View root = rootView;
        try {
            Snackbar bar;
            if (requestCode == 0) { // WRITE_EXTERNAL_STORAGE
                // LENGTH_INDEFINITE keeps the bar visible until its action is tapped or it is
                // dismissed.
                bar = Snackbar.make(root, R.string.GInfo_SolicPerm_Escritura, Snackbar.LENGTH_INDEFINITE);
                bar.setAction(android.R.string.ok, new PermissionClickListener(this, 7));
            } else if (requestCode == 3) { // READ_EXTERNAL_STORAGE
                bar = Snackbar.make(root, R.string.GInfo_SolicPerm_Lectura, Snackbar.LENGTH_INDEFINITE);
                bar.setAction(android.R.string.ok, new PermissionClickListener(this, 8));
            } else if (requestCode == 1) { // CAMERA
                bar = Snackbar.make(root, R.string.GInfo_SolicPerm_CapImagen, Snackbar.LENGTH_INDEFINITE);
                bar.setAction(android.R.string.ok, new PermissionClickListener(this, 9));
            } else if (requestCode == 2) { // RECORD_AUDIO
                bar = Snackbar.make(root, R.string.GInfo_SolicPerm_CapAudio, Snackbar.LENGTH_INDEFINITE);
                bar.setAction(android.R.string.ok, new PermissionClickListener(this, 10));
            } else if (requestCode == 4) { // POST_NOTIFICATIONS
                bar = Snackbar.make(root, R.string.GInfo_SolicPerm_Notify, Snackbar.LENGTH_INDEFINITE);
                bar.setAction(android.R.string.ok, new PermissionClickListener(this, 11));
            } else {
                return; // código no contemplado
            }
            bar.show();
        } catch (Exception e) {
            ErrorLog.log("Error_ML:V_VerifPermisos:SolicitarPermisos", Log.getStackTraceString(e));
        }
    }

    // ---------- Resultado (onRequestPermissionsResult)
    public final void handlePermissionResult(int requestCode, int[] grantResults) {
        // Maps a permission answer to a granted or denied Snackbar. Codes outside 0 to 4 leave bar
        // null, so nothing is shown.
        View root = rootView;
        try {
            Snackbar bar = null;

            if (requestCode == 0) { // WRITE
                // Counts as granted only when exactly one result came back and it is
                // PERMISSION_GRANTED. An empty array counts as denied.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (root != null) bar = Snackbar.make(root, R.string.GPermCocedido_Si_Escritura, Snackbar.LENGTH_SHORT);
                } else {
                    if (root != null) bar = Snackbar.make(root, R.string.GPermCocedido_No_Escritura, Snackbar.LENGTH_SHORT);
                }
            } else if (requestCode == 3) { // READ
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (root != null) bar = Snackbar.make(root, R.string.GPermCocedido_Si_Lectura, Snackbar.LENGTH_SHORT);
                } else {
                    if (root != null) bar = Snackbar.make(root, R.string.GPermCocedido_No_Lectura, Snackbar.LENGTH_SHORT);
                }
            } else if (requestCode == 1) { // CAMERA
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (root != null) bar = Snackbar.make(root, R.string.GPermCocedido_Si_CapImagen, Snackbar.LENGTH_SHORT);
                } else {
                    if (root != null) bar = Snackbar.make(root, R.string.GPermCocedido_No_CapImagen, Snackbar.LENGTH_SHORT);
                }
            } else if (requestCode == 2) { // AUDIO
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The audio branch is the only one that updates state, so a later
                    // getPermissionState returns 2 after a grant, or 1 after a denial, without
                    // asking the system.
                    audioPermState = 2;
                    if (root != null) bar = Snackbar.make(root, R.string.GPermCocedido_Si_CapAudio, Snackbar.LENGTH_SHORT);
                } else {
                    audioPermState = 1;
                    if (root != null) bar = Snackbar.make(root, R.string.GPermCocedido_No_CapAudio, Snackbar.LENGTH_SHORT);
                }
            } else if (requestCode == 4) { // POST_NOTIFICATIONS
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (root != null) bar = Snackbar.make(root, R.string.GPermCocedido_Si_Notify, Snackbar.LENGTH_SHORT);
                } else {
                    if (root != null) bar = Snackbar.make(root, R.string.GPermCocedido_No_Notify, Snackbar.LENGTH_SHORT);
                }
            }

            if (bar != null) bar.show();

        } catch (Exception e) {
            ErrorLog.log("Error_ML:V_VerifPermisos:RequestPermissionsResult", Log.getStackTraceString(e));
        }
    }

    // ---------- Flujos de audio
    public final void requestAudioPermission() {
        // If the system says a rationale should be shown, displays an indefinite Snackbar whose OK
        // action is listener action 3. Otherwise it requests RECORD_AUDIO directly with code 2.
        // Either way, the outcome reaches handlePermissionResult through the activity, not through
        // this method.
        View root = rootView;
        Activity act = activity;
        try {
            boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(act, Manifest.permission.RECORD_AUDIO);
            if (shouldShowRationale) {
                Snackbar bar = Snackbar.make(root, R.string.GInfo_SolicPerm_CapAudio, Snackbar.LENGTH_INDEFINITE);
                bar.setAction(android.R.string.ok, new PermissionClickListener(this, 3)); // acción que solicita RECORD_AUDIO
                bar.show();
            } else {
                ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.RECORD_AUDIO}, 2);
            }
        } catch (Exception e) {
            ErrorLog.log("Error_ML:V_VerifPermisos:SolicitarPermisos", Log.getStackTraceString(e));
        }
    }

    /**
     * Returns audioPermState after refreshing it. State 0 runs verifAudioPermission, which may
     * itself start a request. State 1 shows the audio rationale dialog and then checks again,
     * which can also start a request. State 2 is returned as is, and -1 signals an exception.
     * Because requests are asynchronous, the value reflects the check rather than the user's
     * answer: with state 0 and the permission missing, the method returns 1 even if the user
     * grants it a moment later.
     */
    public final int getPermissionState() {
        int returned;
        try {
            if (audioPermState == 0) {
                verifAudioPermission();         // actualiza audioPermState
                returned = audioPermState;
            } else if (audioPermState == 1) {
                showRationaleDialog(2);         // muestra el Dialog y solicita permiso a través del botón
                verifAudioPermission();
                returned = audioPermState;
            } else {
                returned = audioPermState;      // ya tenía permiso (2)
            }
        } catch (Exception e) {
            ErrorLog.log("Error_ML:V_VerifPermisos:VerifPermSolic", Log.getStackTraceString(e));
            returned = -1;
        }
        return returned;
    }

    /**
     * Reads the current RECORD_AUDIO grant, sets audioPermState to 1 or 2, and in the first case
     * goes on to requestAudioPermission. If an exception is thrown, the state keeps its previous
     * value.
     */
    public final void verifAudioPermission() {
        Activity act = activity;
        try {
            int grant = ActivityCompat.checkSelfPermission(act, Manifest.permission.RECORD_AUDIO);
            if (grant != PackageManager.PERMISSION_GRANTED) {
                audioPermState = 1; // no concedido
                requestAudioPermission();
            } else {
                audioPermState = 2; // concedido
            }
        } catch (Exception e) {
            ErrorLog.log("Error_ML:V_VerifPermisos:VerifPermisos", Log.getStackTraceString(e));
        }
    }
}
