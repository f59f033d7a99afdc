/*
 * Handles the clicks of the translator activity's dialogs and settings panel, choosing what to do
 * from an integer action code fixed when the listener is built. Every branch reads or writes
 * fields shared on the activity: the open dialog reference, section-open flags, the pending share,
 * in-memory settings and promotion state. Dialogs built elsewhere depend on these listeners to
 * dismiss them and null the matching field, so a later null check sees no dialog. The remove-ads
 * branch builds its own dialog and attaches new listeners with codes 12 to 17. The save branch
 * hands off to saveConfig, which writes appManager.settings, persists them, may restart the app,
 * and closes the dialog. Failures are caught inside the branch or inside saveConfig and logged
 * through ErrorLog, so onClick itself does not throw exceptions.
 */
package ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.ads2.ConsentController;

import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;
import talnelio.InstantTraductorLight.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import logging.ErrorLog;

/**
 * One instance is attached to each button. Its behaviour depends only on the action code, so
 * several buttons that share a code behave the same. Instances keep no state of their own beyond
 * the two final fields.
 */
public final class DialogActionListener implements View.OnClickListener {
    /**
     * Codes 0 to 28 each have an explicit branch. Any other value, such as 29 or -1, falls to the
     * default branch, which switches the activity to manual microphone capture.
     */
    public final int action;
    /**
     * Every branch works through this reference, reading and changing its public fields directly.
     * Nothing checks for null, so a null activity makes the branch throw into its own catch.
     */
    public final LanguageTranslatorFast_Activity activity;

    /**
     * Stores both values as given. There is no validation, so an unknown code is only noticed when
     * a click reaches the default branch.
     */
    public DialogActionListener(LanguageTranslatorFast_Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Each branch returns on its own and none falls through into the next, so one click performs
     * exactly one action. Dismiss-and-null branches leave the field unchanged when it is already
     * null, so a second click on the same button does nothing.
     */
    @Override
    public final void onClick(View v) {
        // Only case 28 reads this. It starts true so that a checked switch maps to setting 1 and
        // an unchecked one to 0.
        boolean hideBar = true;
        switch (this.action) {
            // Closes the current dialog. The field is nulled as well as dismissed because other
            // branches decide what to close by testing it for null.
            case 0:
                try {
                    if (this.activity.currentDialog != null) {
                        this.activity.currentDialog.dismiss();
                        this.activity.currentDialog = null;
                        return;
                    }
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogVerifPromo->btCancelar", Log.getStackTraceString(e));
                    return;
                }
            // Cancels a translation in progress. Background actions stop first, then the shared
            // translationClient gets resultCode -10 and waiting false, and finally the processing
            // dialog closes.
            case 1:
                try {
                    LanguageTranslatorFast_Activity languageTranslatorFast_Activity = this.activity;
                    languageTranslatorFast_Activity.stopBackgroundActions();
                    TranslationClient translationClient = languageTranslatorFast_Activity.translationClient;
                    // The client update has its own try. If translationClient is null, the
                    // NullPointerException is logged here and the processing dialog is still
                    // dismissed below.
                    try {
                        translationClient.resultCode = -10;
                        translationClient.waiting = false;
                    } catch (Exception e) {
                        ErrorLog.log("Error_MLTraduc_InstTraduc:CancelarSoliTraduc", Log.getStackTraceString(e));
                    }
                    if (this.activity.processingDialog != null) {
                        this.activity.processingDialog.dismiss();
                        this.activity.processingDialog = null;
                        return;
                    }
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogInstanTraductor->btCancelar", Log.getStackTraceString(e));
                    return;
                }
            // Closes the piracy information dialog. It resets piracyShown together with the dialog
            // field so that the flag and the reference stay in step.
            case 2:
                try {
                    if (this.activity.piracyDialog != null) {
                        this.activity.piracyDialog.dismiss();
                        this.activity.piracyDialog = null;
                        this.activity.piracyShown = false;
                        return;
                    }
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogInfoCpPirata->btIVCancelar", Log.getStackTraceString(e));
                    return;
                }
            // Hides the vent1Layout panel (8 is View.GONE). It touches no dialog field and shows
            // nothing else in its place.
            case 3:
                try {
                    this.activity.vent1Layout.setVisibility(8);
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:EtIdio2.setOnClickListener", Log.getStackTraceString(e));
                    return;
                }
            // Works like case 2, but for the last-update information dialog and its
            // infoUltActShown flag.
            case 4:
                try {
                    if (this.activity.infoUltActDialog != null) {
                        this.activity.infoUltActDialog.dismiss();
                        this.activity.infoUltActDialog = null;
                        this.activity.infoUltActShown = false;
                        return;
                    }
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogInfoUltAct->btIVCancelar", Log.getStackTraceString(e));
                    return;
                }
            // Closes the share-choice dialog and then sends pendingShare as text. The send runs
            // even when no dialog was open, and pendingShare is passed unchecked, so null handling
            // is up to sendText.
            case 5:
                try {
                    LanguageTranslatorFast_Activity languageTranslatorFast_Activity = this.activity;
                    if (languageTranslatorFast_Activity.currentDialog != null) {
                        languageTranslatorFast_Activity.currentDialog.dismiss();
                        this.activity.currentDialog = null;
                    }
                    this.activity.sendText(this.activity.pendingShare);
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:SelecEnvTexto.setOnClickListener", Log.getStackTraceString(e));
                    return;
                }
            // Same order as case 5, but the pending share goes to sendAudio instead of sendText.
            case 6:
                try {
                    LanguageTranslatorFast_Activity languageTranslatorFast_Activity = this.activity;
                    if (languageTranslatorFast_Activity.currentDialog != null) {
                        languageTranslatorFast_Activity.currentDialog.dismiss();
                        this.activity.currentDialog = null;
                    }
                    this.activity.sendAudio(this.activity.pendingShare);
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:SelecEnvAudio.setOnClickListener", Log.getStackTraceString(e));
                    return;
                }
            // Plain close of the current dialog. Cases 9, 18 and 19 do the same and differ only in
            // their log tag.
            case 7:
                try {
                    if (this.activity.currentDialog != null) {
                        this.activity.currentDialog.dismiss();
                        this.activity.currentDialog = null;
                        return;
                    }
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:btCancelar.setOnClickListener", Log.getStackTraceString(e));
                    return;
                }
            case 8:
                try {
                    // Opens another dialog through mainClickHandler without closing currentDialog.
                    this.activity.mainClickHandler.handle("DialogFJ", null);
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:tvexamplesoft.setOnClickListener", Log.getStackTraceString(e));
                    return;
                }
            case 9:
                try {
                    if (this.activity.currentDialog != null) {
                        this.activity.currentDialog.dismiss();
                        this.activity.currentDialog = null;
                        return;
                    }
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:btCancelar(tvexamplesoft).setOnClickListener", Log.getStackTraceString(e));
                    return;
                }
            // Opens a contact mail. The current dialog closes first, then a SEND intent limited to
            // one fixed mail app package is filled with the contact address and subject from
            // string resources, and it is wrapped in a chooser titled from resources. Any
            // exception from building or starting it is logged and nothing more happens.
            case 10:
                try {
                    LanguageTranslatorFast_Activity languageTranslatorFast_Activity = this.activity;
                    if (languageTranslatorFast_Activity.currentDialog != null) {
                        languageTranslatorFast_Activity.currentDialog.dismiss();
                        languageTranslatorFast_Activity.currentDialog = null;
                    }
                    Intent emailIntent = new Intent("android.intent.action.SEND");
                    emailIntent.setType("plain/text");
                    emailIntent.setPackage("com.google.android.gm");
                    emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{this.activity.getResources().getString(R.string.EmailContact)});
                    emailIntent.putExtra("android.intent.extra.SUBJECT", this.activity.getResources().getString(R.string.GTvEnvSugerencia));
                    this.activity.startActivity(Intent.createChooser(emailIntent, this.activity.getResources().getString(R.string.GTvEnviarEmail)));
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogInfoApp->LLContact", Log.getStackTraceString(e));
                    return;
                }
            // Builds and shows the remove-ads dialog. The outer try covers the first dismissal.
            // The inner try covers inflating, showing and wiring the new dialog, and has its own
            // log tag, so a failure while building is reported separately from a failure while
            // closing.
            case 11:
                try {
                    if (this.activity.currentDialog != null) {
                        this.activity.currentDialog.dismiss();
                        this.activity.currentDialog = null;
                    }
                    try {
                        View dialogQuitarPublicView = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_quitarpublic, (ViewGroup) this.activity.findViewById(R.id.DialogQuitarPublic));
                        ImageView BtIV_DialogCerrar = (ImageView) dialogQuitarPublicView.findViewById(R.id.BtIV_DialogCerrar);
                        TextView TvDialogQuitarPubli_InfoIdDisp = (TextView) dialogQuitarPublicView.findViewById(R.id.TvDialogQuitarPubli_InfoIdDisp);
                        // Kept on the activity so that other code can fill in the device-id text
                        // while this dialog is open. Cases 12, 15 and 16 null it again when they
                        // close the dialog.
                        this.activity.deviceIdInfoText = (TextView) dialogQuitarPublicView.findViewById(R.id.TvDialogQuitarPubli_MostrarInfoIdDisp);
                        LinearLayout LLValorar = (LinearLayout) dialogQuitarPublicView.findViewById(R.id.LLValorar);
                        LinearLayout LLInvita = (LinearLayout) dialogQuitarPublicView.findViewById(R.id.LLInvita);
                        LinearLayout LLPago = (LinearLayout) dialogQuitarPublicView.findViewById(R.id.LLPago);
                        LinearLayout LLCodigo = (LinearLayout) dialogQuitarPublicView.findViewById(R.id.LLCodigo);
                        TextView BtLLValorar = (TextView) dialogQuitarPublicView.findViewById(R.id.BtLLValorar);
                        TextView BtLLInvitarAmigo = (TextView) dialogQuitarPublicView.findViewById(R.id.BtLLInvitarAmigo);
                        TextView BtLLPago = (TextView) dialogQuitarPublicView.findViewById(R.id.BtLLPago);
                        TextView BtLLCodigo = (TextView) dialogQuitarPublicView.findViewById(R.id.BtLLCodigo);
                        LanguageTranslatorFast_Activity languageTranslatorFast_Activity = this.activity;
                        LinearLayout BtGestionarSuscripGooglePlay = (LinearLayout) dialogQuitarPublicView.findViewById(R.id.BtGestionarSuscripGooglePlay);
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                        builder.setView(dialogQuitarPublicView);
                        if (languageTranslatorFast_Activity.currentDialog != null) {
                            languageTranslatorFast_Activity.currentDialog.dismiss();
                            languageTranslatorFast_Activity.currentDialog = null;
                        }
                        // The new dialog becomes currentDialog, so the close, pay and code buttons
                        // wired below find and dismiss it through that field.
                        languageTranslatorFast_Activity.currentDialog = builder.create();
                        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's
                        // own background is visible around the content.
                        languageTranslatorFast_Activity.currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        languageTranslatorFast_Activity.currentDialog.show();
                        // The rate and invite rows need both their appManager flag and an
                        // available store. The pay and code rows depend on their flag alone. For
                        // example, promoRateEnabled true with no store leaves the rate row gone.
                        if (LanguageTranslatorFast_Activity.appManager.promoRateEnabled && this.activity.isStoreAvailable()) {
                            LLValorar.setVisibility(0);
                        } else {
                            LLValorar.setVisibility(8);
                        }
                        if (LanguageTranslatorFast_Activity.appManager.promoInviteEnabled && this.activity.isStoreAvailable()) {
                            LLInvita.setVisibility(0);
                        } else {
                            LLInvita.setVisibility(8);
                        }
                        boolean flagPago = LanguageTranslatorFast_Activity.appManager.promoPayEnabled;
                        if (flagPago) {
                            LLPago.setVisibility(0);
                        } else if (!flagPago) {
                            LLPago.setVisibility(8);
                        } else {
                            LLPago.setVisibility(0);
                            BtLLPago.setVisibility(8);
                            BtGestionarSuscripGooglePlay.setVisibility(0);
                        }
                        if (LanguageTranslatorFast_Activity.appManager.promoCodeEnabled) {
                            LLCodigo.setVisibility(0);
                        } else {
                            LLCodigo.setVisibility(8);
                        }
                        // Each control gets a fresh listener: close 12, rate 13, invite 14, pay
                        // 15, code 16, device-id info 17. Those branches act on this dialog
                        // through currentDialog and deviceIdInfoText.
                        BtIV_DialogCerrar.setOnClickListener(new DialogActionListener(this.activity, 12));
                        BtLLValorar.setOnClickListener(new DialogActionListener(this.activity, 13));
                        BtLLInvitarAmigo.setOnClickListener(new DialogActionListener(this.activity, 14));
                        BtLLPago.setOnClickListener(new DialogActionListener(this.activity, 15));
                        BtLLCodigo.setOnClickListener(new DialogActionListener(this.activity, 16));
                        TvDialogQuitarPubli_InfoIdDisp.setOnClickListener(new DialogActionListener(this.activity, 17));
                        return;
                    } catch (Exception e) {
                        ErrorLog.log("Error_LanguageTranslatorFast:DialogQuitarPubli", Log.getStackTraceString(e));
                        return;
                    }
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogInfoApp->LLQuitarPubli", Log.getStackTraceString(e));
                    return;
                }
            // Closes the remove-ads dialog and drops the device-id TextView reference taken in
            // case 11, so nothing keeps writing to a view that is no longer shown.
            case 12:
                try {
                    if (this.activity.currentDialog != null) {
                        this.activity.currentDialog.dismiss();
                        this.activity.currentDialog = null;
                        this.activity.deviceIdInfoText = null;
                        return;
                    }
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogQuitarPubli->btCancelar", Log.getStackTraceString(e));
                    return;
                }
            case 13:
                try {
                    // Only the listed app names open a store page. Any other name opens nothing,
                    // but promoState is still set to 1 below. A null appName throws into the
                    // catch before promoState is set.
                    if (LanguageTranslatorFast_Activity.appManager.appName.equals("CryptApp")) {
                        this.activity.VisitCryptApp(null);
                    } else if (LanguageTranslatorFast_Activity.appManager.appName.equals("XplorApp")) {
                        this.activity.VisitXplorApp(null);
                    } else if (LanguageTranslatorFast_Activity.appManager.appName.equals("InstantTraductor")) {
                        this.activity.VisitInstantTraductor(null);
                    } else if (LanguageTranslatorFast_Activity.appManager.appName.equals("LanguageTranslatorFast")) {
                        this.activity.VisitLanguageTranslatorFast(null);
                    } else if (LanguageTranslatorFast_Activity.appManager.appName.equals("CalendarNotes")) {
                        this.activity.VisitCalendarNotes(null);
                    } else if (LanguageTranslatorFast_Activity.appManager.appName.equals("FlashLight")) {
                        this.activity.VisitFlashLight(null);
                    } else if (LanguageTranslatorFast_Activity.appManager.appName.equals("NoteApp")) {
                        this.activity.VisitNoteApp(null);
                    }
                    // Records the rate path in the static promoState (value 1). The invite path in
                    // case 14 records 2 instead.
                    LanguageTranslatorFast_Activity.promoState = 1;
                    System.currentTimeMillis();
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogQuitarPubli->BtIvValorar", Log.getStackTraceString(e));
                    return;
                }
            // Shares an invitation: picks this app's logo, writes it as a PNG into audioDir, then
            // sends the image and a store link to one fixed messaging app package. Exceptions in
            // the outer part show the error toast and are logged. Exceptions in the inner send
            // part only show the toast.
            case 14:
                try {
                    // If appName is null, the first equals call throws, and the outer catch shows
                    // the toast and logs.
                    AppUpdateManager appUpdate = LanguageTranslatorFast_Activity.appManager;
                    Bitmap bitmap = null;
                    Drawable logo = null;
                    boolean decode = false;
                    if (appUpdate.appName.equals("CryptApp")) {
                        logo = this.activity.getResources().getDrawable(R.drawable.talnelio_logo_cryptapp);
                    } else if (LanguageTranslatorFast_Activity.appManager.appName.equals("XplorApp")) {
                        logo = this.activity.getResources().getDrawable(R.drawable.talnelio_logo_xplorapp);
                    } else if (LanguageTranslatorFast_Activity.appManager.appName.equals("InstantTraductor")) {
                        logo = this.activity.getResources().getDrawable(R.drawable.talnelio_logo_instant_traductor);
                    } else if (LanguageTranslatorFast_Activity.appManager.appName.equals("LanguageTranslatorFast")) {
                        logo = this.activity.getResources().getDrawable(R.drawable.talnelio_logo_language_translator_fast);
                    } else if (LanguageTranslatorFast_Activity.appManager.appName.equals("CalendarNotes")) {
                        logo = this.activity.getResources().getDrawable(R.drawable.talnelio_logo_calendar_notes);
                    } else if (LanguageTranslatorFast_Activity.appManager.appName.equals("FlashLight")) {
                        logo = this.activity.getResources().getDrawable(R.drawable.talnelio_logo_flashlight);
                    } else if (LanguageTranslatorFast_Activity.appManager.appName.equals("NoteApp")) {
                        logo = this.activity.getResources().getDrawable(R.drawable.talnelio_logo_notes);
                    }
                    if (logo != null) {
                        // Turn the logo drawable into a bitmap, drawing it on a canvas when it has none
                        try {
                            // A BitmapDrawable that already holds a bitmap is used directly, with
                            // no drawing or copying. decode is set true so the drawing path below
                            // is skipped.
                            if (logo instanceof BitmapDrawable) {
                                BitmapDrawable bitmapDrawable = (BitmapDrawable) logo;
                                if (bitmapDrawable.getBitmap() != null) {
                                    bitmap = bitmapDrawable.getBitmap();
                                    decode = true;
                                }
                            }
                            if (!decode) {
                                // A drawable that reports no intrinsic size, such as a
                                // ColorDrawable, which reports -1, gets a 1 by 1 bitmap so that
                                // createBitmap receives valid dimensions.
                                if (logo.getIntrinsicWidth() <= 0 || logo.getIntrinsicHeight() <= 0) {
                                    if (bitmap != null) {
                                        bitmap.recycle();
                                        bitmap = null;
                                    }
                                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                                } else {
                                    if (bitmap != null) {
                                        bitmap.recycle();
                                        bitmap = null;
                                    }
                                    // A 192 by 192 logo, for example, gets a 192 by 192 ARGB_8888
                                    // bitmap. setBounds below then covers 0,0 to 192,192, so the
                                    // drawable fills it exactly.
                                    bitmap = Bitmap.createBitmap(logo.getIntrinsicWidth(), logo.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                                }
                                Canvas canvas = new Canvas(bitmap);
                                logo.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                logo.draw(canvas);
                            }
                        } catch (OutOfMemoryError ex) {
                            ErrorLog.log("Error_MLG_Img:setImg (Drawable)", Log.getStackTraceString(ex));
                        }
                    }
                    // When no app name matched, logo and bitmap are both null. compress then
                    // throws a NullPointerException, which ends in the outer catch with the error
                    // toast.
                    Bitmap logoBmp = bitmap;
                    ByteArrayOutputStream imagenCodificada = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument of 100 has no effect on the encoded
                    // bytes.
                    logoBmp.compress(Bitmap.CompressFormat.PNG, 100, imagenCodificada);
                    String nombreImagen = "/logo.png";
                    // The same file name is used on every invite, so each share overwrites the
                    // previous logo in audioDir.
                    File fichero = new File(LanguageTranslatorFast_Activity.appManager.audioDir + nombreImagen);
                    // Creates the missing parent directories and an empty file. An IOException
                    // from createNewFile goes to the outer catch rather than the write catch
                    // below.
                    if (!fichero.exists()) {
                        fichero.getParentFile().mkdirs();
                        fichero.createNewFile();
                    }
                    // decode is reused here as the write-success flag. It is true only after the
                    // whole byte array has been written, and try-with-resources closes the stream
                    // even when write fails.
                    if (fichero.exists()) {
                        try {
                            try (FileOutputStream stream = new FileOutputStream(fichero)) {
                                stream.write(imagenCodificada.toByteArray());
                            }
                            decode = true;
                        } catch (IOException e) {
                            Toast.makeText(this.activity.getBaseContext(), this.activity.getResources().getString(R.string.GToast_TvEnviarInvitacion_Error), Toast.LENGTH_SHORT).show();
                            decode = false;
                        }
                    } else {
                        decode = false;
                    }
                    // On a failed write the toast was already shown in the catch above, so the
                    // share stops here without sending anything.
                    if (!decode) {
                        return;
                    }
                    try {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction("android.intent.action.SEND");
                        shareIntent.setType("image/*");
                        shareIntent.setPackage("com.whatsapp");
                        // The text is the invitation string, a newline and the store listing for
                        // the current app name. The LanguageTranslatorFast name links to a listing
                        // id that differs from the name. An unmatched name adds no text, but the
                        // image is still attached.
                        if (LanguageTranslatorFast_Activity.appManager.appName.equals("CryptApp")) {
                            shareIntent.putExtra("android.intent.extra.TEXT", this.activity.getResources().getString(R.string.GTvInvitacion) + "\nhttps://play.google.com/store/apps/details?id=examplesoft.CryptApp");
                        } else if (LanguageTranslatorFast_Activity.appManager.appName.equals("XplorApp")) {
                            shareIntent.putExtra("android.intent.extra.TEXT", this.activity.getResources().getString(R.string.GTvInvitacion) + "\nhttps://play.google.com/store/apps/details?id=examplesoft.XplorApp");
                        } else if (LanguageTranslatorFast_Activity.appManager.appName.equals("InstantTraductor")) {
                            shareIntent.putExtra("android.intent.extra.TEXT", this.activity.getResources().getString(R.string.GTvInvitacion) + "\nhttps://play.google.com/store/apps/details?id=examplesoft.InstantTraductor");
                        } else if (LanguageTranslatorFast_Activity.appManager.appName.equals("LanguageTranslatorFast")) {
                            shareIntent.putExtra("android.intent.extra.TEXT", this.activity.getResources().getString(R.string.GTvInvitacion) + "\nhttps://play.google.com/store/apps/details?id=examplesoft.InstantTraductorLight");
                        } else if (LanguageTranslatorFast_Activity.appManager.appName.equals("CalendarNotes")) {
                            shareIntent.putExtra("android.intent.extra.TEXT", this.activity.getResources().getString(R.string.GTvInvitacion) + "\nhttps://play.google.com/store/apps/details?id=examplesoft.CalendarNotes");
                        } else if (LanguageTranslatorFast_Activity.appManager.appName.equals("FlashLight")) {
                            shareIntent.putExtra("android.intent.extra.TEXT", this.activity.getResources().getString(R.string.GTvInvitacion) + "\nhttps://play.google.com/store/apps/details?id=examplesoft.FlashLight");
                        } else {
                            AppUpdateManager appUpdate3 = LanguageTranslatorFast_Activity.appManager;
                            if (appUpdate3.appName.equals("NoteApp")) {
                                shareIntent.putExtra("android.intent.extra.TEXT", this.activity.getResources().getString(R.string.GTvInvitacion) + "\nhttps://play.google.com/store/apps/details?id=examplesoft.NoteApp");
                            }
                        }
                        // The authority must match a FileProvider declared for this app, and
                        // audioDir must lie within the paths it exposes. Otherwise getUriForFile
                        // throws and the inner catch shows the toast.
                        shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this.activity.getApplicationContext(), "talnelio.InstantTraductorLight.fileprovider", fichero));
                        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                        this.activity.startActivity(Intent.createChooser(shareIntent, this.activity.getResources().getString(R.string.GTvEnviarInvitacion)));
                        // Set only after the chooser has started. Any failure before this point
                        // leaves promoState unchanged.
                        LanguageTranslatorFast_Activity.promoState = 2;
                        System.currentTimeMillis();
                        return;
                    } catch (Exception e) {
                        Toast.makeText(this.activity.getBaseContext(), this.activity.getResources().getString(R.string.GToast_TvEnviarInvitacion_Error), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    Toast.makeText(this.activity.getBaseContext(), this.activity.getResources().getString(R.string.GToast_TvEnviarInvitacion_Error), Toast.LENGTH_SHORT).show();
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogQuitarPubli->BtIvInvitarAmigo", Log.getStackTraceString(e));
                    return;
                }
            // The pay button only closes the dialog and clears deviceIdInfoText, exactly as case
            // 12 does. No other action starts from this branch.
            case 15:
                try {
                    if (this.activity.currentDialog != null) {
                        this.activity.currentDialog.dismiss();
                        this.activity.currentDialog = null;
                        this.activity.deviceIdInfoText = null;
                        return;
                    }
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogQuitarPubli->BtIvPago", Log.getStackTraceString(e));
                    return;
                }
            case 16:
                try {
                    // Dismiss first. showVerifyCodeDialog runs even when no dialog was open.
                    if (this.activity.currentDialog != null) {
                        this.activity.currentDialog.dismiss();
                        this.activity.currentDialog = null;
                        this.activity.deviceIdInfoText = null;
                    }
                    this.activity.showVerifyCodeDialog();
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogQuitarPubli->BtIvCodigo", Log.getStackTraceString(e));
                    return;
                }
            // Delegates to auxClickHandler with the "DialogInfoIdDisp" key and leaves the
            // remove-ads dialog open. That dialog's deviceIdInfoText stays available while the
            // handler runs.
            case 17:
                try {
                    this.activity.auxClickHandler.handle("DialogInfoIdDisp", null);
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogQuitarPubli->tvDialogQuitarPubli_InfoIdDisp", Log.getStackTraceString(e));
                    return;
                }
            case 18:
                try {
                    if (this.activity.currentDialog != null) {
                        this.activity.currentDialog.dismiss();
                        this.activity.currentDialog = null;
                        return;
                    }
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogAyuda->btCancelar", Log.getStackTraceString(e));
                    return;
                }
            case 19:
                try {
                    if (this.activity.currentDialog != null) {
                        this.activity.currentDialog.dismiss();
                        this.activity.currentDialog = null;
                        return;
                    }
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogSalir->btCancelar", Log.getStackTraceString(e));
                    return;
                }
            // Closes any dialog first, then calls exitApp. exitApp runs even when no dialog was
            // open.
            case 20:
                try {
                    if (this.activity.currentDialog != null) {
                        this.activity.currentDialog.dismiss();
                        this.activity.currentDialog = null;
                    }
                    this.activity.exitApp();
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogSalir->btAceptar", Log.getStackTraceString(e));
                    return;
                }
            // Toggles the language section. The languageSectionOpen flag, not the layout's actual
            // visibility, decides the direction, so the flag must be kept in step wherever the
            // section is shown or hidden.
            case 21:
                try {
                    if (!this.activity.languageSectionOpen) {
                        this.activity.langSectionLayout.setVisibility(0);
                        this.activity.expandSelecIdio.setImageResource(R.drawable.ico_desplegableabierto);
                        this.activity.languageSectionOpen = true;
                        return;
                    }
                    this.activity.langSectionLayout.setVisibility(8);
                    this.activity.expandSelecIdio.setImageResource(R.drawable.ico_desplegablecerrado);
                    this.activity.languageSectionOpen = false;
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig:btLLDesplConfigSelecIdio", Log.getStackTraceString(e));
                    return;
                }
            // Calls loadConfig(false) in its own try, so the dialog still closes when loading
            // fails. Each of the two steps logs under its own tag.
            case 22:
                try {
                    this.activity.loadConfig(false);
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig->btIVCancelar", Log.getStackTraceString(e));
                }
                try {
                    if (this.activity.currentDialog != null) {
                        this.activity.currentDialog.dismiss();
                        this.activity.currentDialog = null;
                        return;
                    }
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig->btIVCancelar 2", Log.getStackTraceString(e));
                    return;
                }
            // Same two steps as case 22, reached from the dialog's cancel button instead of its
            // close icon, with different log tags.
            case 23:
                try {
                    this.activity.loadConfig(false);
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig->btCancelar", Log.getStackTraceString(e));
                }
                try {
                    if (this.activity.currentDialog != null) {
                        this.activity.currentDialog.dismiss();
                        this.activity.currentDialog = null;
                        return;
                    }
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig->btCancelar 2", Log.getStackTraceString(e));
                    return;
                }
            // Saving has its own method. Its internal try blocks replace the per-branch catch used
            // by the other cases.
            case 24:
                saveConfig();
                return;
            // Same toggle pattern as case 21, using propertiesSectionOpen, propSectionLayout and
            // the expandPropi arrow.
            case 25:
                try {
                    if (!this.activity.propertiesSectionOpen) {
                        this.activity.propSectionLayout.setVisibility(0);
                        this.activity.expandPropi.setImageResource(R.drawable.ico_desplegableabierto);
                        this.activity.propertiesSectionOpen = true;
                        return;
                    }
                    this.activity.propSectionLayout.setVisibility(8);
                    this.activity.expandPropi.setImageResource(R.drawable.ico_desplegablecerrado);
                    this.activity.propertiesSectionOpen = false;
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig:btLLDesplConfigPropi", Log.getStackTraceString(e));
                    return;
                }
            // Same toggle pattern for the microphone capture section, using micSectionOpen and the
            // expandCaptMicro arrow.
            case 26:
                try {
                    if (!this.activity.micSectionOpen) {
                        this.activity.micSectionLayout.setVisibility(0);
                        this.activity.expandCaptMicro.setImageResource(R.drawable.ico_desplegableabierto);
                        this.activity.micSectionOpen = true;
                        return;
                    }
                    this.activity.micSectionLayout.setVisibility(8);
                    this.activity.expandCaptMicro.setImageResource(R.drawable.ico_desplegablecerrado);
                    this.activity.micSectionOpen = false;
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig:btLLDesplConfigCaptMicro", Log.getStackTraceString(e));
                    return;
                }
            // Same toggle pattern for the audio playback section, using playbackSectionOpen and
            // the reproAudioArrow icon.
            case 27:
                try {
                    if (!this.activity.playbackSectionOpen) {
                        this.activity.audioSectionLayout.setVisibility(0);
                        this.activity.reproAudioArrow.setImageResource(R.drawable.ico_desplegableabierto);
                        this.activity.playbackSectionOpen = true;
                        return;
                    }
                    this.activity.audioSectionLayout.setVisibility(8);
                    this.activity.reproAudioArrow.setImageResource(R.drawable.ico_desplegablecerrado);
                    this.activity.playbackSectionOpen = false;
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig:btLLDesplConfigReproducAudio", Log.getStackTraceString(e));
                    return;
                }
            // Copies the navigation-bar switch into navBarSetting: checked gives 1, unchecked
            // gives 0. Only the in-memory value changes; saveConfig later stores it and applies
            // the bar change.
            case 28:
                try {
                    LanguageTranslatorFast_Activity languageTranslatorFast_Activity2 = this.activity;
                    if (!languageTranslatorFast_Activity2.navBarSwitch.isChecked()) {
                        hideBar = false;
                    }
                    languageTranslatorFast_Activity2.navBarSetting = hideBar ? 1 : 0;
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig:btSwitch_OcultarBarraNavega", Log.getStackTraceString(e));
                    return;
                }
            // Reached by every code not listed above. It selects manual capture mode 0 and
            // highlights the manual microphone icon over the auto one. CaptAudio is stored only
            // when saveConfig runs.
            default:
                try {
                    this.activity.captureMode = 0;
                    this.activity.micManualIcon.setBackgroundResource(R.color.AzulClaro_SemiTrans3);
                    this.activity.micAutoIcon.setBackgroundResource(R.color.Trans);
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig->imgMicroManu", Log.getStackTraceString(e));
                    return;
                }
        }
    }

    /**
     * Stores each edited setting in appManager.settings, each in its own try so that one failure
     * does not skip the rest. It then persists them through appManager.saveConfig, restarts if a
     * restart-worthy value changed, and finally closes the dialog whatever happened before.
     */
    private void saveConfig() {
        // Becomes true only when a new language is stored or the app typeface changes. Those two
        // are the only settings that trigger restartApp.
        boolean reiniciarActivity;
        try {
            // Without appManager or its userConfig nothing is stored. Only the error toast shows,
            // and the dialog still closes.
            if (LanguageTranslatorFast_Activity.appManager != null && LanguageTranslatorFast_Activity.appManager.settings != null) {
                // langIndex is the language currently chosen in the dialog. languageSetting holds
                // the last index that was saved.
                int i = this.activity.langIndex;
                // The language is stored only when the selection differs from the last saved one.
                // languageSetting is updated before anything is stored.
                if (i != this.activity.languageSetting) {
                    this.activity.languageSetting = i;
                    try {
                        ConsentController consentController = this.activity.languageCatalog;
                        if (consentController != null) {
                            try {
                                // An index whose code is null or "auto" is stored as 0. For
                                // example, choosing index 5 with code "auto" writes "0" to Idioma.
                                // An exception from codeAt also writes 0.
                                String codIdio = consentController.codeAt(i);
                                if (codIdio == null || codIdio.equals("auto")) {
                                    i = 0;
                                }
                            } catch (Exception e) {
                                ErrorLog.log("Error_ML:Idiomas_Idiomas:GuardarIdioma", Log.getStackTraceString(e));
                                i = 0;
                            }
                            LanguageTranslatorFast_Activity.appManager.settings.put("Idioma", String.valueOf(i));
                            reiniciarActivity = true;
                        } else {
                            // Without a languageCatalog the language is not stored and no
                            // restart is requested.
                            Toast.makeText(this.activity.getBaseContext(), this.activity.getResources().getString(R.string.GTextToast_ErrorGuardarConfApp), Toast.LENGTH_SHORT).show();
                            reiniciarActivity = false;
                        }
                    } catch (Exception e) {
                        ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig->btGuardar.setOnClickListener 1", Log.getStackTraceString(e));
                        reiniciarActivity = false;
                    }
                } else {
                    reiniciarActivity = false;
                }
                try {
                    // RotarVista is written as "0" on every save, whatever was stored before.
                    LanguageTranslatorFast_Activity.appManager.settings.put("RotarVista", String.valueOf(0));
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig->btGuardar.setOnClickListener 2", Log.getStackTraceString(e));
                }
                try {
                    // The size is applied to both text fields and shown on its label before it is
                    // stored. For example, textSize 18 calls setTextSize(18f) in sp on both
                    // fields, shows "18" and stores "18" under TamText.
                    this.activity.text1.setTextSize((float) this.activity.textSize);
                    this.activity.text2.setTextSize((float) this.activity.textSize);
                    this.activity.tamTextValue.setText(String.valueOf(this.activity.textSize));
                    LanguageTranslatorFast_Activity.appManager.settings.put("TamText", String.valueOf(this.activity.textSize));
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig->btGuardar.setOnClickListener 3", Log.getStackTraceString(e));
                }
                try {
                    // The font is applied to the views before fontText is stored. If applyTextFont
                    // throws, TipografiaTexto is not written.
                    this.activity.applyTextFont();
                    LanguageTranslatorFast_Activity.appManager.settings.put("TipografiaTexto", String.valueOf(this.activity.fontText));
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig->btGuardar.setOnClickListener 4", Log.getStackTraceString(e));
                }
                try {
                    // CaptAudio is stored first, then the microphone button image is updated: mode
                    // 0 uses the manual image and any other value uses the auto image.
                    LanguageTranslatorFast_Activity.appManager.settings.put("CaptAudio", String.valueOf(this.activity.captureMode));
                    if (this.activity.captureMode == 0) {
                        this.activity.micButton2.setImageResource(R.drawable.img_btmicro);
                    } else {
                        this.activity.micButton2.setImageResource(R.drawable.img_btmicro_auto);
                    }
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig->btGuardar.setOnClickListener 5", Log.getStackTraceString(e));
                }
                try {
                    // Modes 0, 1 and 2 select the auto, normal and inactive speaker icons for both
                    // speakers. Any other value is stored but leaves the icons as they were.
                    LanguageTranslatorFast_Activity.appManager.settings.put("ReprodCaptAudio", String.valueOf(this.activity.audioMode));
                    if (this.activity.audioMode == 0) {
                        this.activity.speakerLeft.setImageResource(R.drawable.img_btaltavoz_auto);
                        this.activity.speakerRight.setImageResource(R.drawable.img_btaltavoz_auto);
                    } else if (this.activity.audioMode == 1) {
                        this.activity.speakerLeft.setImageResource(R.drawable.img_btaltavoz);
                        this.activity.speakerRight.setImageResource(R.drawable.img_btaltavoz);
                    } else if (this.activity.audioMode == 2) {
                        this.activity.speakerLeft.setImageResource(R.drawable.img_btaltavoz_inactivo);
                        this.activity.speakerRight.setImageResource(R.drawable.img_btaltavoz_inactivo);
                    }
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig->btGuardar.setOnClickListener 6", Log.getStackTraceString(e));
                }
                try {
                    // Only a change from the stored value is written and applied. For example,
                    // stored "1" with navBarSetting 0 writes "0" and shows the bar. A missing or
                    // non-numeric stored value throws in parseInt, so this step is logged and
                    // skipped.
                    if (this.activity.navBarSetting != Integer.parseInt(LanguageTranslatorFast_Activity.appManager.settings.get("OcultarBarraNavega"))) {
                        LanguageTranslatorFast_Activity.appManager.settings.put("OcultarBarraNavega", String.valueOf(this.activity.navBarSetting));
                        // A value of 0 (switch off) shows the system bar: its flags only keep the
                        // layout stable, and the centre button is hidden. Any other value hides the
                        // bar through hideNavigationBar(true).
                        if (this.activity.navBarSetting == 0) {
                            try {
                                this.activity.centerButton.setVisibility(8);
                                this.activity.navBarHidden = true;
                                this.activity.getWindow().getDecorView().setSystemUiVisibility(5889);
                            } catch (Exception e) {
                                ErrorLog.log("Error_LanguageTranslatorFast:MostrarBarraNavega", Log.getStackTraceString(e));
                            }
                        } else {
                            this.activity.hideNavigationBar(true);
                        }
                    }
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig->btGuardar.setOnClickListener 7", Log.getStackTraceString(e));
                }
                try {
                    // Compared with the stored typeface in the same way as the navigation bar
                    // setting. A difference writes the new value and requests a restart. A missing
                    // stored value makes parseInt throw, so neither happens.
                    if (this.activity.tipoFontApp != Integer.parseInt(LanguageTranslatorFast_Activity.appManager.settings.get("TipografiaApp"))) {
                        LanguageTranslatorFast_Activity.appManager.settings.put("TipografiaApp", String.valueOf(this.activity.tipoFontApp));
                        reiniciarActivity = true;
                    }
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig->btGuardar.setOnClickListener 8", Log.getStackTraceString(e));
                }
                // Saved before any restart, so the values are written before restartApp runs.
                LanguageTranslatorFast_Activity.appManager.saveConfig();
                // A new language or app typeface only takes effect after a restart
                if (reiniciarActivity) {
                    this.activity.restartApp();
                }
            } else {
                // Reached when appManager exists but its settings map is null. No setting is
                // written.
                Toast.makeText(this.activity.getBaseContext(), this.activity.getResources().getString(R.string.GTextToast_ErrorGuardarConfApp), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Catches failures outside the per-setting tries, such as an exception thrown by
            // appManager.saveConfig or restartApp. It shows the error toast and logs.
            Toast.makeText(this.activity.getBaseContext(), this.activity.getResources().getString(R.string.GTextToast_ErrorGuardarConfApp), Toast.LENGTH_SHORT).show();
            ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig->btGuardar", Log.getStackTraceString(e));
        }
        // Runs after every path above, including failures. When a restart happened, dismissal runs
        // after restartApp has returned.
        try {
            if (this.activity.currentDialog != null) {
                this.activity.currentDialog.dismiss();
                this.activity.currentDialog = null;
            }
        } catch (Exception e) {
            ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig-> btGuardar 2", Log.getStackTraceString(e));
        }
    }
}
