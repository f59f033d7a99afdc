/*
 * Runs the main screen of a two-window translator. Each window has a text field and a language
 * spinner, and text typed, pasted or dictated into one window goes through translate() to a
 * TranslationThread, which fills the other window. The static AppUpdateManager holds the shared
 * settings map, analytics and server details. loadConfig copies those settings into fields during
 * onCreate, and exitApp and onSaveInstanceState write the language pair and recent-language lists
 * back. Most dialogs share the single currentDialog slot, and stopBackgroundActions runs before
 * most user actions to halt playback, speech capture and any pending translation request.
 */
package talnelio.InstantTraductorLight;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.MobileAds;

import app.ui.BaseActivity;

import files.FileUtils;
import utils.StringListHolder;
import utils.AppFunctions;
import utils.ClockAndBytes;

import talnelio.mylibaux.ReClassDroid.myEditText;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.ErrorLog;

import input.FocusHandler;
import input.TouchHandler;

import consent.ConsentHelper;
import services.ConsentRequester;
import services.RealtimeInfoTask;

import adapters.LanguageAdapter;
import adapters.OptionsAdapter;

import ads.SpeakerIconListener;
import ads.AppUpdateManager;
import ads.AutoAdPublisher;
import ads.ButtonClickListener;
import ads.ClickHandler;
import ads.ConfigStrings;
import ads.DialogActionListener;
import ads.DismissListener;
import ads.EditKeyListener;
import ads.LibraryFetchThread;
import ads.MenuItemListener;
import ads.MobileAdListener;
import ads.OptionClickListener;
import ads.PetHttpListener;
import ads.SpinnerSelectionListener;
import ads.SystemUiListener;
import ads.TextSizeSeekListener;
import ads.ToastRunnable;
import ads.TranslationClient;
import ads.TranslationSpeaker;
import ads.TranslatorVoiceHelper;

import analytics.Analytics;
import clicks.CodeVerifyClickListener;
import consent.ConsentFormListener;
import keys.KeyPreImeHandler;
import app.ads2.ConsentController;
import net.NetworkState;
import app.permission.ui.PermissionRequester;
import app.ads.PromoStore;
import app.report.ErrorReporter;
import tracking.AdConfig;
import app.translate.TranslationThread;
import app.worker.WorkerThread;

public class LanguageTranslatorFast_Activity extends BaseActivity {
    /**
     * Static, so it is shared by every instance of this activity. onCreate builds a new one only
     * when it is null or not initOk. restartApp and destroyInterface set it back to null, and from
     * then on the static helpers below either return early or end in their catch blocks.
     */
    public static AppUpdateManager appManager;
    /**
     * onResume reads this value: 1 or 2 opens showPromoDialog. That dialog resets it to 0, so each
     * value set elsewhere produces the dialog once.
     */
    public static int promoState = 0; // 0=Ninguno , 1=Valorar app , 2=Invitar app
    public ImageView reproAudioArrow;
    public LinearLayout langSectionLayout, propSectionLayout,
            micSectionLayout, audioSectionLayout;
    public ImageView micManualIcon, micAutoIcon, audioAutoIcon, audioManualIcon,
            audioMutedIcon;
    /**
     * translate fills lastText1 with the text sent for translation from either window. playAudio
     * speaks lastText1 in speechSourceLanguage and lastText2 in speechTargetLanguage.
     * restoreTranslation copies them back into the windows when a pending flag asks for the last
     * result again.
     */
    public String lastText1, lastText2;
    public SwitchCompat navBarSwitch;
    public ConsentHelper consentHelper;
    public SpeakerIconListener speakerVoice1, speakerVoice2;
    public ClickHandler micClickHandler, audioClickHandler, exitClickHandler,
            mainClickHandler, auxClickHandler;
    /**
     * Holds two spinner positions, source then target, which preconfigureLanguages applies to the
     * spinners. loadConfig seeds it with positions 22 and 91 when nothing is stored. exitApp and
     * onSaveInstanceState refill it from the adapters before saving it under
     * RecordUltIdioTraducSelecUsu.
     */
    public int[] savedLangPair;
    public ConsentController languageCatalog;
    public LanguageAdapter langAdapter1, langAdapter2;
    public ImageView star1, star2, star3, star4, star5;
    public WorkerThread workerThread;
    public LibraryFetchThread libraryThread;
    public LinearLayout vent1Layout, vent2Layout;
    public Spinner spinner1, spinner2;
    public ImageView micButton2;
    public TextView tamTextValue;
    public ImageView speakerLeft, speakerRight;
    public TextView testTextView, testAppTextView;
    public myEditText text1, text2;
    public ImageView centerButton;
    public TextView dataTextView;
    public ImageView expandSelecIdio, expandPropi, expandCaptMicro;
    public EditText keyEditText;

    /**
     * onCreate sets this to the instance itself as its first step after super.onCreate. The static
     * helpers and the dialog code reach resources and themes through it, so it is null for any
     * call made before onCreate.
     */
    public LanguageTranslatorFast_Activity activity = null;
    public PermissionRequester permissionRequester = null;
    public AutoAdPublisher autoAdPublisher = null;
    /**
     * Set true in onStop and back to false in onRestart.
     */
    public boolean stopped = false;
    public int libState = 0;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread whatever thread
     * posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int languageSetting = 0;
    public int navBarSetting = 1;
    /**
     * These initial values last only while appManager or its settings map is missing. Otherwise
     * loadConfig replaces them, using 0, 0 and 28 when the stored entries are absent or not
     * numeric.
     */
    public int tipoFontApp = 6;
    public int fontText = 7;
    public int textSize = 28;
    public int captureMode = 0; // 0=Capt.Manual // 1=Capt.Auto
    public int audioMode = 0; // 0=Reprod.Auto // 1=Reprod.Manual // 2=Reprod.Anulada
    public int adPosition = 1;
    /**
     * Both start empty. loadConfig swaps in the stored arrays when they exist, and
     * refreshLanguageList hands them to the two LanguageAdapter instances. The adapters'
     * recentLanguages lists, not these fields, are saved back by exitApp and onSaveInstanceState.
     */
    public int[] recentLangs1 = new int[0];
    public int[] recentLangs2 = new int[0];
    public int langIndex = 0;
    /**
     * This array has 38 entries. onCreate passes it to ConsentController.loadSelectedLanguages,
     * and showConfigDialog passes it to the app-language spinner, where langIndex is the selected
     * position.
     */
    public final int[] languageIds = {0, 4, 13, 15, 18, 21, 22, 23, 26, 27, 30, 32, 37, 38, 43, 44, 46, 49, 52, 53,
            60, 67, 71, 79, 83, 84, 86, 88, 89, 92, 98, 99, 101, 104, 111, 115, 118, 121};
    /**
     * refreshLanguageList passes this same array to both language adapters.
     */
    public final int[] defaultLangs = {-1, 27, 68};
    public boolean textEdited = false;
    /**
     * Single slot shared by the info, exit, verify-code, promo, help, config and app-info dialogs.
     * Each show method dismisses the current occupant before creating its own, so at most one of
     * these is held at a time. The rating, update-info, processing and piracy dialogs have slots
     * of their own and can coexist with it.
     */
    public Dialog currentDialog = null;
    public AlertDialog ratingDialog = null;
    public AlertDialog infoUltActDialog = null;
    public Dialog processingDialog = null;
    public AlertDialog piracyDialog = null;
    /**
     * Guards that stop showUpdateInfoDialog and showPiracyDialog from building a second copy while
     * one has been shown. onResume can request the update dialog twice in one pass; the second
     * call returns at the guard.
     */
    public boolean infoUltActShown = false;
    public boolean piracyShown = false;
    /**
     * Language codes of window 1 and window 2. translate sends text1 from sourceLanguage to
     * dstLang and text2 from dstLang to sourceLanguage. getHintText picks window 2's placeholder
     * from dstLang.
     */
    public String sourceLanguage = "es";
    public String dstLang = "en";
    /**
     * playAudio passes these to the two TranslationSpeaker instances. They are separate from the
     * window languages, and in this class only playAudio reads them.
     */
    public String speechSourceLanguage = "es";
    public String speechTargetLanguage = "en";
    /**
     * True when window 2 is the active input. It decides the recognizer language, which field
     * receives a speech result, which audio file sendAudio shares, and which speaker playAudio
     * uses for each button.
     */
    public boolean isVent2Selected = false;
    /**
     * True while a window shows placeholder content instead of user text; window 2's placeholder
     * is the grey getHintText string. Copy, send, capture and translate code check these flags
     * before treating the field as content.
     */
    public boolean vent1Placeholder = true;
    public boolean vent2Placeholder = true;
    public TranslationClient translationClient = null;
    /**
     * When set, translate and the refresh buttons re-show the last result through
     * restoreTranslation instead of requesting a new translation. Pasting clears both flags.
     */
    public boolean pending1 = false;
    public boolean pending2 = false;
    public TranslatorVoiceHelper voiceHelper = null;
    public TranslationSpeaker speakerListener1 = null;
    public TranslationSpeaker speakerListener2 = null;
    public AnimationDrawable animLeft = null;
    public AnimationDrawable animRight = null;
    public PromoStore promoStore = null;
    /**
     * showDefaultLayout and hideNavigationBar reset this flag to false.
     */
    public boolean focusLock = false;
    public int selectedSection = 0;
    public int ratingStars = 0;
    public TextView statusTextView = null;
    /**
     * Volatile because backgroundThread polls it every 333 ms on its own thread while another
     * thread clears it to end the wait.
     */
    public volatile boolean waitingPubli = false;
    public final ToastRunnable resultRunnable = new ToastRunnable(this, 2);
    public boolean firstStart = true;
    public boolean ratingShown = false;
    public boolean settingsChanged = false;
    public boolean closing = false;
    /**
     * Epoch time in milliseconds before which translate refuses a new request. Every call to
     * translate pushes it three seconds ahead, whether or not the call went through.
     */
    public long translateBlockedUntil = 0L;
    /**
     * showConfigDialog resets all four to false each time it opens, so every config dialog starts
     * with its sections collapsed.
     */
    public boolean languageSectionOpen = false, propertiesSectionOpen = false, micSectionOpen = false,
            playbackSectionOpen = false;
    public int pendingShare = 1; // 1=Ventana 1 // 2=Ventana 2
    public boolean enterPressed = false;
    public TextView deviceIdInfoText = null;
    public boolean micClickFlagOne = false, micClickFlagTwo = false;
    public boolean navBarHidden = false;

    /**
     * Logs an analytics event that carries one integer parameter. For example, logIntEvent(2,
     * "PegardelPortapapeles", "PulsoPegardelPortapapeles") sends that event with
     * PulsoPegardelPortapapeles set to 2. It does nothing until appManager and its analytics
     * helper exist.
     */
    public static void logIntEvent(int value, String eventName, String paramName) {
        try {
            Analytics helper;
            if (appManager == null || (helper = appManager.analytics) == null) {
                return;
            }

            // The inner try only notes tracker failures through ErrorLog.noteError, without a log
            // entry. Only failures that reach the outer catch are logged, with the event name
            // appended to the tag.
            try {
                Bundle bundle = new Bundle();
                bundle.putInt(paramName, value);
                helper.tracker.logEvent(bundle, eventName);
            } catch (Exception error) {
                Log.getStackTraceString(error);
                ErrorLog.noteError();
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:InfoSegui1 -> NombEvent:".concat(eventName),
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Uses the same guards and two-level error handling as logIntEvent but passes a null bundle,
     * so the event carries no parameters.
     */
    public static void logEvent(String eventName) {
        try {
            Analytics helper;
            if (appManager == null || (helper = appManager.analytics) == null) {
                return;
            }

            try {
                helper.tracker.logEvent(null, eventName);
            } catch (Exception error) {
                Log.getStackTraceString(error);
                ErrorLog.noteError();
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:InfoSegui -> Nomb:".concat(eventName),
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Returns a new array on every call. Index 0 is empty because every font routine here uses
     * Typeface.DEFAULT for index 0 and never loads that path. Indexes 1 to 10 line up with the
     * names in the font spinners of showConfigDialog, and a stored index above 10 throws inside
     * the callers, which catch it and keep the previous font.
     */
    public static String[] getFontAssets() {
        return new String[]{"", "fonts/Caveat-Bold.ttf", "fonts/DancingScript-Bold.ttf",
                "fonts/HennyPenny-Regular.ttf", "fonts/IndieFlower.ttf",
                "fonts/Italianno-Regular.ttf", "fonts/Kalam-Bold.ttf",
                "fonts/KaushanScript-Regular.ttf", "fonts/MarckScript-Regular.ttf",
                "fonts/Pacifico-Regular.ttf", "fonts/Parisienne-Regular.ttf"};
    }

    /**
     * Cuts the text at its first blank line, but only when it contains a colon, a space, an
     * opening parenthesis and a double quote in that order. Example: for casa: ("house") followed
     * by a blank line and more lines, only casa: ("house") is kept. Text without that sequence, or
     * whose blank line starts at index 0, comes back unchanged, and a null argument ends in the
     * catch and returns null.
     */
    public static String stripExtraText(String text) {
        try {
            if (text.indexOf(": (\"") != -1) {
                int breakIndex = text.indexOf("\n\n");
                if (breakIndex > 0) {
                    text = text.substring(0, breakIndex);
                }
            }
            return text;
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:ObtTextRedu",
                    Log.getStackTraceString(error));
            return text;
        }
    }

    /**
     * Compares a key typed by the user with the device Id. Dashes are dropped, and the remaining
     * characters are dealt alternately into firstPart (1st, 3rd, 5th...) and secondPart (2nd, 4th,
     * 6th...). firstPart is then appended to secondPart in reverse. Example: ab-cd gives firstPart
     * ac and secondPart bd, so the candidate is bdca, which must equal the Id entry of deviceInfo.
     */
    public static boolean isValidLicenseKey(String keyText) {
        try {
            char[] chars = keyText.toCharArray();
            boolean toggle = false;
            String firstPart = "";
            String secondPart = "";
            for (char c : chars) {
                if (c != '-') {
                    if (!toggle) {
                        firstPart = firstPart + c;
                        toggle = true;
                    } else {
                        secondPart = secondPart + c;
                        toggle = false;
                    }
                }
            }

            chars = firstPart.toCharArray();
            for (int index = chars.length - 1; index >= 0; index = index - 1) {
                secondPart = secondPart + chars[index];
            }

            // An empty candidate is rejected before the comparison. A null key, a missing
            // appManager or a missing Id entry throws into the catch, which returns false.
            return secondPart.length() > 0 && appManager.deviceInfo.get("Id").equals(secondPart);
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:VerifClaveLiberacionValida",
                    Log.getStackTraceString(error));
            return false;
        }
    }

    /**
     * Only the plain space character counts as blank, so a tab or a newline makes the text
     * non-blank. An empty string returns true, and so does null, through the catch.
     */
    public static boolean isBlankText(String text) {
        try {
            boolean blank = true;
            int length = text.length();
            for (int index = 0; index < length; index = index + 1) {
                if (text.charAt(index) != ' ') {
                    blank = false;
                    break;
                }
            }

            return blank;
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:VerifTextNulo",
                    Log.getStackTraceString(error));
            return true;
        }
    }

    /**
     * Logs eventName with the chosen language code under the UsuSelecIdio parameter, using the
     * same guards as logEvent.
     */
    public static void logLanguageSelected(LanguageTranslatorFast_Activity activity, String eventName, String language) {
        try {
            Analytics helper;
            if (appManager == null || (helper = appManager.analytics) == null) {
                return;
            }

            try {
                Bundle bundle = new Bundle();
                bundle.putString("UsuSelecIdio", language);
                helper.tracker.logEvent(bundle, eventName);
            } catch (Exception error) {
                Log.getStackTraceString(error);
                ErrorLog.noteError();
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:InfoSegui2 -> NombEvent:".concat(eventName),
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Starts speech input for window 1 (mode 1) or window 2 (mode 2). In capture mode 1, or when
     * the network check reports no connection, it falls through to the platform speech recognizer,
     * which reports back to onActivityResult. In capture mode 0 with a connection it uses
     * TranslatorVoiceHelper instead, creating it on first use.
     */
    public static void startVoiceCapture(LanguageTranslatorFast_Activity activity, int mode) {
        try {
            if (mode == 1) {
                activity.isVent2Selected = false;
                // Clears the placeholder first so that recognized text replaces it rather than
                // joining it. Window 2 also gets the normal black text color back in place of the
                // grey hint color.
                if (activity.vent1Placeholder) {
                    activity.vent1Placeholder = false;
                    activity.text1.setText("");
                }
            } else if (mode == 2) {
                activity.isVent2Selected = true;
                if (activity.vent2Placeholder) {
                    activity.vent2Placeholder = false;
                    activity.text2.setText("");
                    activity.text2.setTextColor(activity.getResources().getColor(R.color.Negro, activity.activity.getTheme()));
                }
            }

            if (activity.captureMode == 1) {
                logEvent("IT_CaptVozMicro_Antiguo");
            } else {
                logEvent("IT_CaptVozMicro_Nuevo");
                NetworkState.check(activity.getBaseContext());
                NetworkState.pendingChecks = 0;
                if (NetworkState.connected) {
                    PermissionRequester requester = activity.permissionRequester;
                    // With no requester, or with a permission state other than 2, the call ends
                    // here with no message and without the recognizer fallback.
                    if (requester == null || requester.getPermissionState() != 2) {
                        return;
                    }

                    // The helper is built once and kept in voiceHelper. If construction throws,
                    // the call returns at the next check and the next tap tries again.
                    if (activity.voiceHelper == null) {
                        try {
                            activity.voiceHelper = new TranslatorVoiceHelper(activity, activity.activity, activity.activity.getPackageName());
                        } catch (Exception voiceError) {
                            ErrorLog.log("Error_LanguageTranslatorFast:CaptVozMicro->MyTransVozFacil",
                                    Log.getStackTraceString(voiceError));
                        }
                    }

                    TranslatorVoiceHelper helper = activity.voiceHelper;
                    if (helper == null) {
                        return;
                    }

                    boolean listening = helper.listening;
                    // A call while the helper is already listening acts as a stop toggle and ends
                    // there.
                    if (listening) {
                        helper.listening = false;
                        return;
                    }

                    if (mode == 1 || mode != 2) {
                        return;
                    }

                    // Speech for window 2 is captured in dstLang, that window's own language. The
                    // helper is pointed at window 2 with an empty pending text before WorkerThread
                    // type 3 runs the capture, and the microphone icon then switches to its active
                    // image.
                    helper.sourceLang = activity.dstLang;
                    helper.targetWindow = 2;
                    helper.pendingText = "";
                    if (listening) {
                        helper.listening = false;
                    } else {
                        helper.listening = true;
                        try {
                            new WorkerThread(3, helper).start();
                        } catch (Exception error2) {
                            ErrorLog.log("Error_TransVozFacil:Hilo_CaptTransVoz", Log.getStackTraceString(error2));
                        }
                    }

                    activity.micButton2.setImageResource(R.drawable.img_btmicro_activo);
                    return;
                }
            }

            // Request code 1 is the code onActivityResult checks. The recognizer language follows
            // the selected window: sourceLanguage for window 1, dstLang for window 2. A device
            // with no recognizer makes startActivityForResult throw, and the user gets the
            // microphone error toast.
            try {
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("android.speech.extra.LANGUAGE", !activity.isVent2Selected ? activity.sourceLanguage : activity.dstLang);
                intent.putExtra("android.speech.extra.PROMPT", activity.activity.getString(R.string.GTextToast_HableAhora));
                try {
                    activity.startActivityForResult(intent, 1);
                } catch (Exception error) {
                    Toast.makeText(activity.getBaseContext(),
                            activity.activity.getString(R.string.GTextToast_ErrorMicrofono),
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception error) {
                ErrorLog.log("Error_LanguageTranslatorFast:startVoiceRecognitionActivity",
                        Log.getStackTraceString(error));
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:CaptVozMicro",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Inflates the info layout into the shared currentDialog slot. It also stores the layout's key
     * field and data view in activity fields, so code running after this method returns can still
     * reach them. OptionClickListener types 4 and 5 handle the info and close buttons.
     */
    public static void showInfoDialog(LanguageTranslatorFast_Activity activity) {
        try {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
            View root = inflater.inflate(R.layout.dialog_infoflyjam,
                    (ViewGroup) activity.findViewById(R.id.DialogInfoTalneLio));

            ImageView closeButton = (ImageView) root.findViewById(R.id.BtIV_DialogCerrar);
            TextView infoButton = (TextView) root.findViewById(R.id.DiaInfoFJ_infoFJ);

            activity.keyEditText = (EditText) root.findViewById(R.id.DiaInfoFJ_EtClave);
            activity.dataTextView = (TextView) root.findViewById(R.id.DiaInfoFJ_TvDat);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(root);
            // The dialog in the shared slot is dismissed before being replaced. Otherwise the old
            // window would stay on screen with no reference left to close it.
            if (activity.currentDialog != null) {
                activity.currentDialog.dismiss();
                activity.currentDialog = null;
            }

            activity.currentDialog = builder.create();
            // A transparent window background lets only the inflated layout's own shape show
            // around the content.
            activity.currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            activity.currentDialog.show();

            infoButton.setOnClickListener(new OptionClickListener(activity, 4));
            closeButton.setOnClickListener(new OptionClickListener(activity, 5));
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:DialogNorthwind",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Does one-time startup work, guarded by appManager.gaLoaded. It shows the help dialog when
     * the OpTuto setting is 1 or more, and shows the rating dialog when shouldAskRating allows. It
     * then copies the server addresses and a device summary into the shared ErrorReporter.
     */
    public static void initGaOnce(LanguageTranslatorFast_Activity activity) {
        try {
            if (appManager == null || appManager.gaLoaded) {
                return;
            }

            // OpTuto is reset to 0 before the help dialog opens, so the help dialog appears only
            // once. A non-numeric OpTuto makes parseInt throw into the outer catch, which skips
            // everything after it and leaves gaLoaded false, so the next call runs the whole
            // sequence again.
            if (appManager.settings != null
                    && appManager.settings.get("OpTuto") != null
                    && Integer.parseInt(appManager.settings.get("OpTuto")) >= 1) {
                try {
                    appManager.settings.put("OpTuto", "0");
                } catch (Exception error) {
                    ErrorLog.log("Error_InstantTraductor:MostrarDialogGA:InsertValor",
                            Log.getStackTraceString(error));
                }

                activity.showHelpDialog();
            }

            if (appManager.shouldAskRating()) {
                activity.showRatingDialog();
            }

            if (appManager.deviceInfo != null) {
                int protocolMode = appManager.protocolMode;
                String host = appManager.urlPrefix;
                String endpointA = appManager.urlPart1;
                String endpointB = appManager.urlPart2;
                String pathSuffix = appManager.pathSuffix;
                String appName = appManager.appName;
                // Device details are joined with " , " into one text. A missing map entry is
                // written as the word null by string concatenation rather than failing.
                String extraText = appManager.appName
                        + " , " + appManager.appVersion
                        + " , " + appManager.deviceInfo.get("Id")
                        + " , " + appManager.deviceInfo.get("VApi")
                        + " , " + appManager.deviceInfo.get("VSoft")
                        + " , " + appManager.deviceInfo.get("Fabricante")
                        + " , " + appManager.deviceInfo.get("ModeloDisp")
                        + " , " + appManager.deviceInfo.get("TamAnchoPant")
                        + " , " + appManager.deviceInfo.get("TamAltoPant");
                // initReporter has to run before ErrorLog.reporter is read, because the address
                // and app fields are written straight into that instance.
                ErrorLog.initReporter();
                ErrorReporter errorReporter = ErrorLog.reporter;

                errorReporter.protocolMode = protocolMode;
                errorReporter.host = host;
                errorReporter.appName = appName;
                errorReporter.extraInfo = extraText;
                errorReporter.endpointA = endpointA;
                errorReporter.endpointB = endpointB;
                errorReporter.pathSuffix = pathSuffix;
            }

            // gaLoaded is set only after every step above succeeded, which is what makes a failed
            // run repeat on the next call.
            appManager.gaLoaded = true;
        } catch (Exception error) {
            ErrorLog.log("Error_InstantTraductor:Carga1VezGA",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Decides at most once a day whether to run the promo check. It needs promotions enabled and
     * at least one of the invite, rate or pay promos switched on.
     */
    public static void showVisualPromo(LanguageTranslatorFast_Activity activity) {
        try {
            if (!appManager.promoEnabled
                    || (!appManager.promoInviteEnabled && !appManager.promoRateEnabled && !appManager.promoPayEnabled)) {
                return;
            }

            // Day of the year, 1 to 366. promoDayMode 0 allows every day, 1 odd days and 2 even
            // days. On day 45, for example, modes 0 and 1 continue and mode 2 stops.
            int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            if (appManager.promoDayMode == 0
                    || (appManager.promoDayMode == 1 && today % 2 == 1)
                    || (appManager.promoDayMode == 2 && today % 2 == 0)) {
                File promoFile = new File(appManager.filesDirPath, "fVisualPromo");
                boolean showPromo = true;

                // The fVisualPromo file keeps the day number of the last shown promo. The promo is
                // skipped when the file holds today's number, or text that ErrorLog.checkNumber
                // does not rate as 1.
                if (promoFile.exists()) {
                    String storedValue = FileUtils.readText(promoFile, (int) promoFile.length());
                    if (ErrorLog.checkNumber(storedValue) != 1
                            || storedValue == null
                            || today == Integer.parseInt(storedValue)) {
                        showPromo = false;
                    }
                }

                if (showPromo) {
                    activity.initPromo();
                    activity.promoStore.verificarEstPromo();
                    // Today is written only when ads are not unlocked and PromoStore.verVerPromo
                    // returns true. A day on which nothing was shown therefore leaves the file
                    // alone and can try again on the next call.
                    if (!appManager.libPubliActive && activity.promoStore.verVerPromo()) {
                        if (promoFile.exists()) {
                            FileUtils.writeText("" + today, promoFile);
                        } else {
                            promoFile.createNewFile();
                            FileUtils.writeText("" + today, promoFile);
                        }
                    }
                }
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:VisualAutoPromo",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Accepts a server response only when the EstHeader header is present and non-null, contains
     * none of the substrings 30, 40 or 50, and the body text is non-null. Example: 200 OK passes,
     * 404 Not Found fails on 40, and 503 fails on 50. Any exception counts as a rejection.
     */
    public static boolean spinnerValues(LanguageTranslatorFast_Activity activity, PetHttpListener listener) {
        try {
            if (listener.getResponseHeaders() != null
                    && listener.getResponseHeaders().containsKey("EstHeader")
                    && listener.getResponseHeaders().get("EstHeader") != null
                    && ((String) listener.getResponseHeaders().get("EstHeader")).indexOf("30") == -1
                    && ((String) listener.getResponseHeaders().get("EstHeader")).indexOf("40") == -1
                    && ((String) listener.getResponseHeaders().get("EstHeader")).indexOf("50") == -1
                    && listener.getBodyText() != null) {
                return true;
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:VerifRespSolicitud",
                    Log.getStackTraceString(error));
        }

        return false;
    }

    /**
     * Configures the given listener with a POST request line of the form scheme + url1 +
     * serverPath + ?Paso=requestPath, then a space and requestBody, with a JSON content type. It
     * then blocks the calling thread until another thread clears waitingPubli, so it must not run
     * on the main thread.
     */
    public static void backgroundThread(LanguageTranslatorFast_Activity activity, PetHttpListener listener,
                                    String requestPath, String requestBody, int flavor) {
        try {
            activity.waitingPubli = true;
            // Flavors 1 and 2 use https when protocolMode is 1, and flavors 3 and 4 use https when
            // protocolMode is 0. Any other flavor configures nothing but still waits in the loop
            // below.
            if (flavor == 1) {
                String protocol = appManager.protocolMode == 1 ? "https://" : "http://";
                listener.configure(3500, 35000,
                        "POST " + protocol + appManager.url1 + appManager.serverPath
                                + "?Paso=" + requestPath + " " + requestBody,
                        "{'Content-Type':'application/json; charset=utf-8'}");
            } else if (flavor == 2) {
                String protocol = appManager.protocolMode == 1 ? "https://" : "http://";
                listener.configure(3500, 35000,
                        "POST " + protocol + appManager.url1 + appManager.serverPath
                                + "?Paso=" + requestPath + " " + requestBody,
                        "{'Content-Type':'application/json; charset=utf-8'}");
            } else if (flavor == 3) {
                String protocol = appManager.protocolMode == 0 ? "https://" : "http://";
                listener.configure(3500, 35000,
                        "POST " + protocol + appManager.url1 + appManager.serverPath
                                + "?Paso=" + requestPath + " " + requestBody,
                        "{'Content-Type':'application/json; charset=utf-8'}");
            } else if (flavor == 4) {
                String protocol = appManager.protocolMode == 0 ? "https://" : "http://";
                listener.configure(3500, 35000,
                        "POST " + protocol + appManager.url1 + appManager.serverPath
                                + "?Paso=" + requestPath + " " + requestBody,
                        "{'Content-Type':'application/json; charset=utf-8'}");
            }

            // Polling every 333 ms means the method returns at most about a third of a second
            // after waitingPubli is cleared. An exception thrown here ends the wait early through
            // the catch.
            while (activity.waitingPubli) {
                SystemClock.sleep(333L);
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:VolverSolicitarInfoServXaLiberarPubli",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Shows the piracy notice in its own slot, but not while the activity is finishing or once
     * piracyShown is true. With pqMode 2 the close button gets no listener and DismissListener
     * type 0 reacts when the dialog is dismissed; in every other mode the close button gets
     * DialogActionListener type 2.
     */
    public final void showPiracyDialog() {
        logEvent("DialogInfoCpPirata");
        try {
            if (activity.isFinishing() || piracyShown) {
                return;
            }

            LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
            View root = inflater.inflate(R.layout.dialog_infocppirat,
                    (ViewGroup) findViewById(R.id.DialogInfoCpPirat));

            ImageView closeButton = (ImageView) root.findViewById(R.id.BtIV_DialogCerrar);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(root);
            if (piracyDialog != null) {
                piracyDialog.dismiss();
                piracyDialog = null;
                piracyShown = false;
            }

            piracyDialog = builder.create();
            piracyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            piracyDialog.show();
            piracyShown = true;

            if (appManager.pqMode != 2) {
                closeButton.setOnClickListener(new DialogActionListener(this, 2));
            } else {
                piracyDialog.setOnDismissListener(new DismissListener(this, 0));
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:DialogInfoCpPirata",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Shows the update notice in its own slot under the same guards as the piracy notice. When
     * updateStatus is 3 or pqMode is 4, DismissListener type 1 reacts when the dialog is
     * dismissed; otherwise the close button gets DialogActionListener type 4.
     */
    public final void showUpdateInfoDialog() {
        logEvent("DialogInfoUltAct");
        try {
            if (activity.isFinishing() || infoUltActShown) {
                return;
            }

            LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
            View root = inflater.inflate(R.layout.dialog_infoultact,
                    (ViewGroup) findViewById(R.id.DialogInfoUltAct));

            ImageView closeButton = (ImageView) root.findViewById(R.id.BtIV_DialogCerrar);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(root);
            if (infoUltActDialog != null) {
                infoUltActDialog.dismiss();
                infoUltActDialog = null;
                infoUltActShown = false;
            }

            infoUltActDialog = builder.create();
            infoUltActDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            infoUltActDialog.show();
            infoUltActShown = true;

            if (appManager.updateStatus == 3 || appManager.pqMode == 4) {
                infoUltActDialog.setOnDismissListener(new DismissListener(this, 1));
            } else {
                closeButton.setOnClickListener(new DialogActionListener(this, 4));
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:DialogInfoUltAct",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Copies window 1 to the clipboard after stripExtraText trims it, so the copy leaves out
     * whatever follows the first blank line when the marker is present. A placeholder or empty
     * field only shows a toast.
     */
    public void BtCopiaralPortapapeles1(View view) {
        showDefaultLayout(1);
        logIntEvent(1, "CopiaralPortapapeles", "PulsoCopiaralPortapapeles");
        try {
            stopBackgroundActions(); // DetPosAccSegPlano

            // The placeholder test comes first because an untouched window 1 can still hold text
            // that is not user content.
            if (vent1Placeholder || text1.getText().length() == 0) {
                Toast.makeText(getBaseContext(),
                        R.string.GTextToast_SinTextParaCpPortaPapeles,
                        Toast.LENGTH_SHORT).show();
                return;
            }

            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = (text1.getText() != null)
                    ? ClipData.newPlainText(activity.getString(R.string.GTextToast_CpPortaPapeles),
                    stripExtraText(text1.getText().toString()))
                    : ClipData.newPlainText(activity.getString(R.string.GTextToast_CpPortaPapeles), "");

            if (clip != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getBaseContext(), R.string.GTextToast_CpPortaPapeles, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getBaseContext(), R.string.GTextToast_ErrorCpPortaPapeles, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception error) {
            Toast.makeText(getBaseContext(), R.string.GTextToast_ErrorCpPortaPapeles, Toast.LENGTH_SHORT).show();
            ErrorLog.log("Error_LanguageTranslatorFast:CopiaralPortapapeles",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Swaps the two language codes and moves each spinner to the other's former language. spinner1
     * is set from the old target code, and spinner2 from the new target code, which is the old
     * source.
     */
    public void BtIntercambioIdiomas(View view) {
        logEvent("Click_BtIntercambioIdiomas");
        try {
            String oldSrcLang = sourceLanguage;
            String oldDstLang = dstLang;
            sourceLanguage = oldDstLang;
            dstLang = oldSrcLang;

            spinner1.setSelection(langAdapter1.catalog.indexOf(oldDstLang));
            spinner2.setSelection(langAdapter2.catalog.indexOf(dstLang));
        } catch (Exception error) {
            ErrorLog.log("Error_MultiLanguage:BtIntercambioIdiomas",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * ClickHandler type 2 decides what the microphone tap does. The navigation bar is hidden again
     * afterwards because interacting with the screen can bring it back.
     */
    public void BtMicro2(View view) {
        try {
            micClickHandler.handle("BtMicro2", view);
            hideNavigationBar(false);
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:BtMicro2",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Pastes the first clipboard item into window 2 and translates it into window 1. Both pending
     * flags are cleared first, so translate(2) requests a fresh translation instead of restoring
     * the previous result.
     */
    public void BtPegardelPortapapeles2(View view) {
        showDefaultLayout(2);
        logIntEvent(2, "PegardelPortapapeles", "PulsoPegardelPortapapeles");
        try {
            stopBackgroundActions(); // DetPosAccSegPlano

            pending1 = false;
            pending2 = false;
            // The grey hint is removed and the color reset before pasting; otherwise the pasted
            // text would appear in the hint color.
            if (vent2Placeholder) {
                vent2Placeholder = false;
                text2.setText("");
                text2.setTextColor(getResources().getColor(R.color.Negro, activity.getTheme()));
            }

            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard.getPrimaryClip() == null) {
                Toast.makeText(getBaseContext(), R.string.GTextToast_VacioPgPortaPapeles, Toast.LENGTH_SHORT).show();
                return;
            }

            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
            if (item == null) {
                Toast.makeText(getBaseContext(), R.string.GTextToast_ErrorPgPortaPapeles, Toast.LENGTH_SHORT).show();
            } else if (item.getText() == null || item.getText().toString().compareTo("") == 0) {
                Toast.makeText(getBaseContext(), R.string.GTextToast_VacioPgPortaPapeles, Toast.LENGTH_SHORT).show();
            } else {
                text2.setText(item.getText());

                // Window 2 is marked as the input before translating, so playback and restore
                // treat the pasted text as the source.
                isVent2Selected = true;
                translate(2);
                Toast.makeText(getBaseContext(), R.string.GTextToast_PgPortaPapeles, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception error) {
            Toast.makeText(getBaseContext(), R.string.GTextToast_ErrorPgPortaPapeles, Toast.LENGTH_SHORT).show();
            ErrorLog.log("Error_LanguageTranslatorFast:PegardelPortapapeles",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Both speaker buttons go through the same audioClickHandler. The string passed with each tap
     * tells the handler which window was pressed.
     */
    public void BtReproducAudio1(View view) {
        try {
            audioClickHandler.handle("BtReproduAudio1", view);
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:BtReproducAudio1",
                    Log.getStackTraceString(error));
        }
    }

    public void BtReproducAudio2(View view) {
        try {
            audioClickHandler.handle("BtReproduAudio2", view);
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:BtReproducAudio2",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Uses its own processingDialog slot, so showing it does not close a dialog held in
     * currentDialog. translate opens it just before starting the TranslationThread;
     * DialogActionListener type 1 handles its close button.
     */
    public final void showProcessingDialog() {
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
            View root = inflater.inflate(R.layout.dialog_instanttraductor,
                    (ViewGroup) findViewById(R.id.DialogProcTraduc));

            ImageView closeButton = (ImageView) root.findViewById(R.id.BtIV_DialogCerrar);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(root);
            if (processingDialog != null) {
                processingDialog.dismiss();
                processingDialog = null;
            }

            processingDialog = builder.create();
            processingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            processingDialog.show();

            closeButton.setOnClickListener(new DialogActionListener(this, 1));
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:DialogInstanTraductor",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Exit confirmation in the shared slot. DialogActionListener types 19 and 20 handle cancel and
     * accept.
     */
    public final void showExitDialog() {
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
            View root = inflater.inflate(R.layout.dialog_salir,
                    (ViewGroup) findViewById(R.id.DialogSalir));
            View cancelButton = (ImageView) root.findViewById(R.id.DialogSalir_BtCancel);
            View acceptButton = (ImageView) root.findViewById(R.id.DialogSalir_BtAcept);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(root);
            if (currentDialog != null) {
                currentDialog.dismiss();
                currentDialog = null;
            }

            currentDialog = builder.create();
            currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            currentDialog.show();

            cancelButton.setOnClickListener(new DialogActionListener(this, 19));
            acceptButton.setOnClickListener(new DialogActionListener(this, 20));
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:DialogSalir",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Besides the code-entry dialog, it starts WorkerThread type 2 and keeps it in workerThread,
     * which destroyInterface interrupts. CodeVerifyClickListener receives the code field itself,
     * so it can read what the user typed.
     */
    public final void showVerifyCodeDialog() {
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
            View root = inflater.inflate(R.layout.dialog_verifactcodigo,
                    (ViewGroup) findViewById(R.id.DialogVerifActCodigo));

            ImageView closeButton = (ImageView) root.findViewById(R.id.BtIV_DialogCerrar);
            EditText codeField = (EditText) root.findViewById(R.id.DialogVerifActCodigo_EtVerifActCodigo);
            View verifyButton = (Button) root.findViewById(R.id.DialogVerifActCodigo_BtVerifActCodigo);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(root);
            if (currentDialog != null) {
                currentDialog.dismiss();
                currentDialog = null;
            }

            currentDialog = builder.create();
            currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            currentDialog.show();

            closeButton.setOnClickListener(new OptionClickListener(this, 6));
            verifyButton.setOnClickListener(new CodeVerifyClickListener(this, 1, codeField));
            workerThread = new WorkerThread(2, this);
            workerThread.start();
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:DialogVerifActCodigo",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Chooses the promo text from promoState: 1 shows the rate-app message and 2 the invite-app
     * message; any other value keeps the layout's own text. promoState is reset to 0 here so
     * onResume does not open the dialog again.
     */
    public final void showPromoDialog() {
        logEvent("DialogVerifActCodigo");
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
            View root = inflater.inflate(R.layout.dialog_infoverifpromo,
                    (ViewGroup) findViewById(R.id.DialogPromo));

            ImageView closeButton = (ImageView) root.findViewById(R.id.BtIV_DialogCerrar);
            TextView promoText = (TextView) root.findViewById(R.id.TvDialogPromo);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(root);
            if (currentDialog != null) {
                currentDialog.dismiss();
                currentDialog = null;
            }

            currentDialog = builder.create();
            currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            currentDialog.show();

            closeButton.setOnClickListener(new DialogActionListener(this, 0));
            if (promoState == 1) {
                promoText.setText(activity.getString(R.string.GTvPromo_UsuValorarApp_QuitarPubli));
            } else if (promoState == 2) {
                promoText.setText(activity.getString(R.string.GTvPromo_UsuInviataApp_QuitarPubli));
            }

            promoState = 0;
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:DialogVerifPromo",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Sends one status record on a background thread, but only when appManager.errorInfoExtra is
     * set. The eight keys pair by position with the values. Status 1 to 4 becomes I, R, S or F in
     * the first value, and any other status leaves it empty. onRestart sends 2, onStop sends 3 and
     * exitApp sends 4.
     */
    public final void sendRealtimeInfo(int status) {
        String[] keys;
        String[] values;
        Integer protocolMode;
        String host;
        String endpointA;
        String endpointB;
        String trackingPath;
        try {
            if (appManager == null || !appManager.errorInfoExtra) {
                return;
            }

            keys = new String[]{"E", "T", "A", "V", "I", "AP", "PB", "PI"};
            values = new String[]{"", "", "", "", "", "", "", ""};
            if (status == 1) {
                values[0] = "I";
            } else if (status == 2) {
                values[0] = "R";
            } else if (status == 3) {
                values[0] = "S";
            } else if (status == 4) {
                values[0] = "F";
            }

            values[1] = ClockAndBytes.currentDateTime();
            values[2] = appManager.appName;
            values[3] = String.valueOf(appManager.refVersion);
            // deviceInfo must be loaded at this point; a missing map throws into the first catch,
            // which returns before anything is sent.
            values[4] = appManager.deviceInfo.get("Id");
            if (autoAdPublisher != null) {
                // AutoAdPublisher's static counters are joined with slashes and plus signs, for
                // example 3/7 for the AP entry. When this activity has no publisher, these three
                // values stay empty strings.
                values[5] = AutoAdPublisher.redirectCount + "/" + AutoAdPublisher.imageShowCount;

                values[6] = AutoAdPublisher.bannerClickCount + "/" + AutoAdPublisher.nativeRevenue + "+" + AutoAdPublisher.interstitialRevenue;

                values[7] = AutoAdPublisher.interstitialClickCount + "/" + AutoAdPublisher.weightedCount + "+"
                        + AutoAdPublisher.interstitialImpressions;
            }

            protocolMode = appManager.protocolMode;
            host = appManager.urlPrefix;
            endpointA = appManager.urlPart1;
            endpointB = appManager.urlPart2;
            trackingPath = appManager.pathSuffix;
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:EnvInfoSegTiempoReal",
                    Log.getStackTraceString(error));
            return;
        }

        try {
            // The addresses go into AdConfig's static fields before the thread starts, so
            // RealtimeInfoTask reads them on its own thread.
            AdConfig.protocolMode = protocolMode;
            AdConfig.host = host;
            AdConfig.endpointA = endpointA;
            AdConfig.endpointB = endpointB;
            AdConfig.path = trackingPath;

            new Thread(new RealtimeInfoTask(keys, values, 11)).start();
        } catch (Exception error) {
            // El envío es opcional; los fallos se ignoran.
        }
    }

    /**
     * Shares one recorded mp3 through the content provider authority in a multiple-send chooser.
     * Source 1 means the file for the active input side: with window 1 active it is the ITAOrig
     * file, and with window 2 active it is the ITATraduc file. Any other source picks the opposite
     * file.
     */
    public final void sendAudio(int source) {
        logIntEvent(source, "EnviarAudioA", "PulsoEnviarAudioA");
        try {
            ArrayList<Uri> audioFiles = new ArrayList<>();

            if (!isVent2Selected) {
                if (source == 1) {
                    audioFiles.add(FileProvider.getUriForFile(this, "talnelio.InstantTraductorLight.fileprovider", new File(appManager.audioDir + "/"
                            + activity.getString(R.string.ITAOrig)
                            + activity.getString(R.string.mp3))));
                } else {
                    audioFiles.add(FileProvider.getUriForFile(this, "talnelio.InstantTraductorLight.fileprovider", new File(appManager.audioDir + "/"
                            + activity.getString(R.string.ITATraduc)
                            + activity.getString(R.string.mp3))));
                }
            } else {
                if (source == 1) {
                    audioFiles.add(FileProvider.getUriForFile(this, "talnelio.InstantTraductorLight.fileprovider", new File(appManager.audioDir + "/"
                            + activity.getString(R.string.ITATraduc)
                            + activity.getString(R.string.mp3))));
                } else {
                    audioFiles.add(FileProvider.getUriForFile(this, "talnelio.InstantTraductorLight.fileprovider", new File(appManager.audioDir + "/"
                            + activity.getString(R.string.ITAOrig)
                            + activity.getString(R.string.mp3))));
                }
            }

            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("*/*");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, audioFiles);
            startActivity(Intent.createChooser(intent,
                    activity.getString(R.string.TextToast_EnvAudiox)));
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:EnviarAudioA",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Shares window 1 or window 2 as plain text after stripExtraText. Any other source still opens
     * the chooser, but without text.
     */
    public final void sendText(int source) {
        logIntEvent(source, "EnviarTextoA", "PulsoEnviarTextoA");
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            if (source == 1) {
                intent.putExtra(Intent.EXTRA_TEXT, stripExtraText(text1.getText().toString()));
            }
            if (source == 2) {
                intent.putExtra(Intent.EXTRA_TEXT, stripExtraText(text2.getText().toString()));
            }
            startActivity(Intent.createChooser(intent,
                    activity.getString(R.string.TextToast_EnvTextox)));
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:EnviarTextoA",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Builds the PromoStore lazily on first use. showVisualPromo and onResume both call this, so
     * promoStore is non-null afterwards unless the constructor threw.
     */
    public final void initPromo() {
        try {
            if (promoStore == null) {
                promoStore = new PromoStore(appManager.filesDirPath, appManager.audioDir);
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:IniAdPromo", Log.getStackTraceString(error));
        }
    }

    /**
     * Runs on every onResume to put the views back in line with the current settings. Each step
     * has its own try, so a missing view only skips that step.
     */
    public final void applyDefaults() {
        try {
            vent1Layout.setVisibility(View.VISIBLE);
            vent2Layout.setVisibility(View.VISIBLE);
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:IniAppDefec1", Log.getStackTraceString(error));
        }

        try {
            // The speaker icon follows audioMode: 0 shows the auto image, 1 the manual image, 2
            // the inactive image. Any other value leaves the icon unchanged.
            if (audioMode == 0) {
                speakerLeft.setImageResource(R.drawable.img_btaltavoz_auto);
                speakerRight.setImageResource(R.drawable.img_btaltavoz_auto);
            } else if (audioMode == 1) {
                speakerLeft.setImageResource(R.drawable.img_btaltavoz);
                speakerRight.setImageResource(R.drawable.img_btaltavoz);
            } else if (audioMode == 2) {
                speakerLeft.setImageResource(R.drawable.img_btaltavoz_inactivo);
                speakerRight.setImageResource(R.drawable.img_btaltavoz_inactivo);
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:IniAppDefec2", Log.getStackTraceString(error));
        }

        try {
            if (captureMode == 0) {
                micButton2.setImageResource(R.drawable.img_btmicro);
            } else if (captureMode == 1) {
                micButton2.setImageResource(R.drawable.img_btmicro_auto);
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:IniAppDefec3", Log.getStackTraceString(error));
        }

        try {
            // The placeholder is rebuilt on every resume because dstLang may have changed since
            // the hint was last set.
            if (vent2Placeholder) {
                text2.setText(getHintText());
                text2.setTextColor(getResources().getColor(R.color.Negro_SemiTrans2, activity.getTheme()));
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:IniAppDefec4", Log.getStackTraceString(error));
        }

        try {
            applyTextFont();
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:IniAppDefec5", Log.getStackTraceString(error));
        }
    }

    /**
     * Opens the store listing for app number 1 to 8 when the store app is installed and settings
     * are loaded; otherwise it opens the matching web page. A number outside 1 to 8 leaves the
     * intent without data, and a failed start shows the redirect error toast.
     */
    public final void openStore(int app) {
        logIntEvent(app, "IT_RedirGooglePlay", "PulsoRedirGooglePlay");
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (appManager != null && appManager.settings != null && isStoreAvailable()) {
                if (app == 1) {
                    intent.setData(Uri.parse("market://details?id=example.northwind.CryptApp"));
                } else if (app == 2) {
                    intent.setData(Uri.parse("market://details?id=northwind.XplorApp"));
                } else if (app == 3) {
                    intent.setData(Uri.parse("market://details?id=northwind.InstantTraductor"));
                } else if (app == 4) {
                    intent.setData(Uri.parse("market://details?id=northwind.InstantTraductorLight"));
                } else if (app == 5) {
                    intent.setData(Uri.parse("market://details?id=northwind.CamTraductor"));
                } else if (app == 6) {
                    intent.setData(Uri.parse("market://details?id=northwind.CalendarNotes"));
                } else if (app == 7) {
                    intent.setData(Uri.parse("market://details?id=northwind.FlashLight"));
                } else if (app == 8) {
                    intent.setData(Uri.parse("market://details?id=northwind.NoteApp"));
                }
            } else {
                if (app == 1) {
                    intent.setData(Uri.parse("https://www.northwind.example/CryptApp.php"));
                } else if (app == 2) {
                    intent.setData(Uri.parse("https://www.northwind.example/XplorApp.php"));
                } else if (app == 3) {
                    intent.setData(Uri.parse("https://www.northwind.example/InstantTraductor.php"));
                } else if (app == 4) {
                    intent.setData(Uri.parse("https://www.northwind.example/InstantTraductorLight.php"));
                } else if (app == 5) {
                    intent.setData(Uri.parse("https://www.northwind.example/CamTraductor.php"));
                } else if (app == 6) {
                    intent.setData(Uri.parse("https://www.northwind.example/CalendarNotes.php"));
                } else if (app == 7) {
                    intent.setData(Uri.parse("https://www.northwind.example/FlashLight.php"));
                } else if (app == 8) {
                    intent.setData(Uri.parse("http://www.northwind.example/NoteApp.php"));
                }
            }

            try {
                activity.startActivity(intent);
            } catch (Exception error) {
                Toast.makeText(getBaseContext(),
                        activity.getString(R.string.GTextToast_ErrorRedirigirApp),
                        Toast.LENGTH_LONG).show();
                ErrorLog.log("Error_LanguageTranslatorFast:IrGooglePlay 1",
                        Log.getStackTraceString(error));
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:IrGooglePlay 2",
                    Log.getStackTraceString(error));
        }

        // ValorarApp is set to -1 after any call, whichever app number was passed and whether or
        // not the intent started.
        try {
            if (appManager != null && appManager.settings != null) {
                appManager.settings.put("ValorarApp", "-1");
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:IrGooglePlay 3",
                    Log.getStackTraceString(error));
        }

        // The shared, update and piracy dialogs are all closed, so the user returns from the store
        // to a clear screen.
        try {
            if (currentDialog != null) {
                currentDialog.dismiss();
                currentDialog = null;
            }

            if (infoUltActDialog != null) {
                infoUltActDialog.dismiss();
                infoUltActDialog = null;
            }

            if (piracyDialog != null) {
                piracyDialog.dismiss();
                piracyDialog = null;
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:IrGooglePlay 4",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Mode 1 shows window 2 and hides the keyboard from text1. Mode 2 shows window 1 and hides it
     * from text2. Any other mode does both. The ad is made visible and the navigation bar hidden
     * afterwards, so each tap returns to the normal two-window layout.
     */
    public final void showDefaultLayout(int mode) {
        try {
            focusLock = false;
            if (mode == 1) {
                vent2Layout.setVisibility(View.VISIBLE);
                hideKeyboard(text1);
            } else if (mode == 2) {
                vent1Layout.setVisibility(View.VISIBLE);
                hideKeyboard(text2);
            } else {
                vent2Layout.setVisibility(View.VISIBLE);
                hideKeyboard(text1);
                vent1Layout.setVisibility(View.VISIBLE);
                hideKeyboard(text2);
            }

            if (autoAdPublisher != null) {
                autoAdPublisher.setAdVisible(true);
            }

            hideNavigationBar(false);
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:MostraAppDef", Log.getStackTraceString(error));
        }
    }

    /**
     * Copies each setting into its field with the same pattern. When the entry is missing or
     * ErrorLog.checkNumber rates it -1, the field gets a default and that default is written back
     * to settings; otherwise the stored number is parsed. Example: a TamText entry that is missing
     * or rated -1 gives textSize 28 and stores "28". A parse failure falls back to the default
     * without writing it.
     */
    public final void loadConfig(boolean upd) {
        try {
            if (appManager != null && appManager.settings != null) {
                try {
                    if (appManager.settings.get("TemaApp") == null
                            || ErrorLog.checkNumber(appManager.settings.get("TemaApp")) == -1) {
                        appManager.settings.put("TemaApp", "0");
                    } else {
                        Integer.parseInt(appManager.settings.get("TemaApp"));
                    }
                } catch (Exception error) {
                    ErrorLog.log("Error_LanguageTranslatorFast:ObtDatConfig 1",
                            Log.getStackTraceString(error));
                }

                try {
                    if (appManager.settings.get("Idioma") == null
                            || ErrorLog.checkNumber(appManager.settings.get("Idioma")) == -1) {
                        languageSetting = 0;
                        appManager.settings.put("Idioma", "0");
                    } else {
                        languageSetting = Integer.parseInt(appManager.settings.get("Idioma"));
                    }
                } catch (Exception error) {
                    ErrorLog.log("Error_LanguageTranslatorFast:ObtDatConfig 2",
                            Log.getStackTraceString(error));
                    languageSetting = 0;
                }

                try {
                    if (appManager.settings.get("OcultarBarraNavega") == null
                            || ErrorLog.checkNumber(appManager.settings.get("OcultarBarraNavega")) == -1) {
                        navBarSetting = 1;
                        appManager.settings.put("OcultarBarraNavega", "1");
                    } else {
                        navBarSetting = Integer.parseInt(appManager.settings.get("OcultarBarraNavega"));
                    }
                } catch (Exception error) {
                    ErrorLog.log("Error_LanguageTranslatorFast:ObtDatConfig 3",
                            Log.getStackTraceString(error));
                    navBarSetting = 1;
                }

                try {
                    if (appManager.settings.get("TipografiaApp") == null
                            || ErrorLog.checkNumber(appManager.settings.get("TipografiaApp")) == -1) {
                        tipoFontApp = 0;
                        appManager.settings.put("TipografiaApp", "0");
                    } else {
                        tipoFontApp = Integer.parseInt(appManager.settings.get("TipografiaApp"));
                    }
                } catch (Exception error) {
                    ErrorLog.log("Error_LanguageTranslatorFast:ObtDatConfig 4",
                            Log.getStackTraceString(error));
                    tipoFontApp = 0;
                }

                try {
                    if (appManager.settings.get("TipografiaTexto") == null
                            || ErrorLog.checkNumber(appManager.settings.get("TipografiaTexto")) == -1) {
                        fontText = 0;
                        appManager.settings.put("TipografiaTexto", "0");
                    } else {
                        fontText = Integer.parseInt(appManager.settings.get("TipografiaTexto"));
                    }
                } catch (Exception error) {
                    ErrorLog.log("Error_LanguageTranslatorFast:ObtDatConfig 5",
                            Log.getStackTraceString(error));
                    fontText = 0;
                }

                try {
                    if (appManager.settings.get("TamText") == null
                            || ErrorLog.checkNumber(appManager.settings.get("TamText")) == -1) {
                        textSize = 28;
                        appManager.settings.put("TamText", "28");
                    } else {
                        textSize = Integer.parseInt(appManager.settings.get("TamText"));
                    }
                } catch (Exception error) {
                    ErrorLog.log("Error_LanguageTranslatorFast:ObtDatConfig 6",
                            Log.getStackTraceString(error));
                    textSize = 28;
                }

                try {
                    if (appManager.settings.get("UltPosInterfazPubli") == null
                            || ErrorLog.checkNumber(appManager.settings.get("UltPosInterfazPubli")) == -1) {
                        adPosition = 1;
                        appManager.settings.put("UltPosInterfazPubli", "1");
                    } else {
                        adPosition = Integer.parseInt(appManager.settings.get("UltPosInterfazPubli"));
                    }
                } catch (Exception error) {
                    ErrorLog.log("Error_LanguageTranslatorFast:ObtDatConfig 7",
                            Log.getStackTraceString(error));
                    adPosition = 0;
                }

                try {
                    if (appManager.settings.get("CaptAudio") == null
                            || ErrorLog.checkNumber(appManager.settings.get("CaptAudio")) == -1) {
                        captureMode = 0;
                        appManager.settings.put("CaptAudio", "0");
                    } else {
                        captureMode = Integer.parseInt(appManager.settings.get("CaptAudio"));
                    }
                } catch (Exception error) {
                    ErrorLog.log("Error_LanguageTranslatorFast:ObtDatConfig 8",
                            Log.getStackTraceString(error));
                    captureMode = 0;
                }

                try {
                    if (appManager.settings.get("ReprodCaptAudio") == null
                            || ErrorLog.checkNumber(appManager.settings.get("ReprodCaptAudio")) == -1) {
                        audioMode = 1;
                        appManager.settings.put("ReprodCaptAudio", "1");
                    } else {
                        audioMode = Integer.parseInt(appManager.settings.get("ReprodCaptAudio"));
                    }
                } catch (Exception error) {
                    ErrorLog.log("Error_LanguageTranslatorFast:ObtDatConfig 9",
                            Log.getStackTraceString(error));
                    audioMode = 1;
                }

                // Only with upd set is the saved language pair read or seeded. With upd false,
                // savedLangPair keeps whatever it already holds.
                if (upd) {
                    try {
                        if (appManager.settings.get("RecordUltIdioTraducSelecUsu") != null) {
                            savedLangPair = appManager.settings.getArray("RecordUltIdioTraducSelecUsu");
                        } else {
                            // Without a stored pair, positions 22 and 91 are used and written
                            // back, so later starts read the stored pair instead of seeding it
                            // again.
                            savedLangPair = new int[2];
                            savedLangPair[0] = 22;
                            savedLangPair[1] = 91;
                            appManager.settings.putArray("RecordUltIdioTraducSelecUsu", savedLangPair);
                        }
                    } catch (Exception error) {
                        ErrorLog.log("Error_LanguageTranslatorFast:ObtDatConfig 10",
                                Log.getStackTraceString(error));
                        savedLangPair = new int[2];
                        savedLangPair[0] = 22;
                        savedLangPair[1] = 91;
                    }
                }

                // Each recent list is replaced only when a non-null array is stored, so an
                // unreadable entry keeps the empty array the field started with.
                try {
                    if (appManager.settings.get("Record5UltIdioSpinner1") != null) {
                        int[] pair = appManager.settings.getArray("Record5UltIdioSpinner1");
                        if (pair != null) {
                            recentLangs1 = pair;
                        }
                    }

                    if (appManager.settings.get("Record5UltIdioSpinner2") != null) {
                        int[] pair = appManager.settings.getArray("Record5UltIdioSpinner2");
                        if (pair != null) {
                            recentLangs2 = pair;
                        }
                    }
                } catch (Exception error) {
                    ErrorLog.log("Error_LanguageTranslatorFast:ObtDatConfig 11",
                            Log.getStackTraceString(error));
                }
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:ObtDatConfig",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Maps dstLang to its placeholder string resource with an exact, case-sensitive comparison per
     * code. For example, fr-ca gets its own string while fr gets another. If getString throws, the
     * method returns the empty string.
     */
    public final String getHintText() {
        String hintText = "";
        try {
            if (dstLang.equals("af")) {
                hintText = getString(R.string.EscribeAqui_af);
            } else if (dstLang.equals("sq")) {
                hintText = getString(R.string.EscribeAqui_sq);
            } else if (dstLang.equals("am")) {
                hintText = getString(R.string.EscribeAqui_am);
            } else if (dstLang.equals("ar")) {
                hintText = getString(R.string.EscribeAqui_ar);
            } else if (dstLang.equals("hy")) {
                hintText = getString(R.string.EscribeAqui_hy);
            } else if (dstLang.equals("as")) {
                hintText = getString(R.string.EscribeAqui_as);
            } else if (dstLang.equals("az")) {
                hintText = getString(R.string.EscribeAqui_az);
            } else if (dstLang.equals("ba")) {
                hintText = getString(R.string.EscribeAqui_ba);
            } else if (dstLang.equals("eu")) {
                hintText = getString(R.string.EscribeAqui_eu);
            } else if (dstLang.equals("be")) {
                hintText = getString(R.string.EscribeAqui_be);
            } else if (dstLang.equals("bn")) {
                hintText = getString(R.string.EscribeAqui_bn);
            } else if (dstLang.equals("bs")) {
                hintText = getString(R.string.EscribeAqui_bs);
            } else if (dstLang.equals("bg")) {
                hintText = getString(R.string.EscribeAqui_bg);
            } else if (dstLang.equals("yue")) {
                hintText = getString(R.string.EscribeAqui_yue);
            } else if (dstLang.equals("ca")) {
                hintText = getString(R.string.EscribeAqui_ca);
            } else if (dstLang.equals("ceb")) {
                hintText = getString(R.string.EscribeAqui_ceb);
            } else if (dstLang.equals("ny")) {
                hintText = getString(R.string.EscribeAqui_ny);
            } else if (dstLang.equals("zh-S")) {
                hintText = getString(R.string.EscribeAqui_zhS);
            } else if (dstLang.equals("zh-T")) {
                hintText = getString(R.string.EscribeAqui_zhT);
            } else if (dstLang.equals("co")) {
                hintText = getString(R.string.EscribeAqui_co);
            } else if (dstLang.equals("hr")) {
                hintText = getString(R.string.EscribeAqui_hr);
            } else if (dstLang.equals("cs")) {
                hintText = getString(R.string.EscribeAqui_cs);
            } else if (dstLang.equals("da")) {
                hintText = getString(R.string.EscribeAqui_da);
            } else if (dstLang.equals("prs")) {
                hintText = getString(R.string.EscribeAqui_prs);
            } else if (dstLang.equals("nl")) {
                hintText = getString(R.string.EscribeAqui_nl);
            } else if (dstLang.equals("en")) {
                hintText = getString(R.string.EscribeAqui_en);
            } else if (dstLang.equals("eo")) {
                hintText = getString(R.string.EscribeAqui_eo);
            } else if (dstLang.equals("et")) {
                hintText = getString(R.string.EscribeAqui_et);
            } else if (dstLang.equals("fi")) {
                hintText = getString(R.string.EscribeAqui_fi);
            } else if (dstLang.equals("fj")) {
                hintText = getString(R.string.EscribeAqui_fj);
            } else if (dstLang.equals("fr")) {
                hintText = getString(R.string.EscribeAqui_fr);
            } else if (dstLang.equals("fr-ca")) {
                hintText = getString(R.string.EscribeAqui_frca);
            } else if (dstLang.equals("fy")) {
                hintText = getString(R.string.EscribeAqui_fy);
            } else if (dstLang.equals("gl")) {
                hintText = getString(R.string.EscribeAqui_gl);
            } else if (dstLang.equals("ka")) {
                hintText = getString(R.string.EscribeAqui_ka);
            } else if (dstLang.equals("de")) {
                hintText = getString(R.string.EscribeAqui_de);
            } else if (dstLang.equals("el")) {
                hintText = getString(R.string.EscribeAqui_el);
            } else if (dstLang.equals("gu")) {
                hintText = getString(R.string.EscribeAqui_gu);
            } else if (dstLang.equals("ht")) {
                hintText = getString(R.string.EscribeAqui_ht);
            } else if (dstLang.equals("ha")) {
                hintText = getString(R.string.EscribeAqui_ha);
            } else if (dstLang.equals("haw")) {
                hintText = getString(R.string.EscribeAqui_haw);
            } else if (dstLang.equals("he")) {
                hintText = getString(R.string.EscribeAqui_he);
            } else if (dstLang.equals("hi")) {
                hintText = getString(R.string.EscribeAqui_hi);
            } else if (dstLang.equals("hmn")) {
                hintText = getString(R.string.EscribeAqui_hmn);
            } else if (dstLang.equals("hu")) {
                hintText = getString(R.string.EscribeAqui_hu);
            } else if (dstLang.equals("is")) {
                hintText = getString(R.string.EscribeAqui_is);
            } else if (dstLang.equals("ig")) {
                hintText = getString(R.string.EscribeAqui_ig);
            } else if (dstLang.equals("in")) {
                hintText = getString(R.string.EscribeAqui_in);
            } else if (dstLang.equals("iu")) {
                hintText = getString(R.string.EscribeAqui_iu);
            } else if (dstLang.equals("ga")) {
                hintText = getString(R.string.EscribeAqui_ga);
            } else if (dstLang.equals("it")) {
                hintText = getString(R.string.EscribeAqui_it);
            } else if (dstLang.equals("ja")) {
                hintText = getString(R.string.EscribeAqui_ja);
            } else if (dstLang.equals("jv")) {
                hintText = getString(R.string.EscribeAqui_jv);
            } else if (dstLang.equals("jw")) {
                hintText = getString(R.string.EscribeAqui_jw);
            } else if (dstLang.equals("kn")) {
                hintText = getString(R.string.EscribeAqui_kn);
            } else if (dstLang.equals("kk")) {
                hintText = getString(R.string.EscribeAqui_kk);
            } else if (dstLang.equals("km")) {
                hintText = getString(R.string.EscribeAqui_km);
            } else if (dstLang.equals("rw")) {
                hintText = getString(R.string.EscribeAqui_rw);
            } else if (dstLang.equals("tlh-L")) {
                hintText = getString(R.string.EscribeAqui_tlhL);
            } else if (dstLang.equals("ko")) {
                hintText = getString(R.string.EscribeAqui_ko);
            } else if (dstLang.equals("ku")) {
                hintText = getString(R.string.EscribeAqui_ku);
            } else if (dstLang.equals("ku-N")) {
                hintText = getString(R.string.EscribeAqui_kuN);
            } else if (dstLang.equals("ky")) {
                hintText = getString(R.string.EscribeAqui_ky);
            } else if (dstLang.equals("lo")) {
                hintText = getString(R.string.EscribeAqui_lo);
            } else if (dstLang.equals("la")) {
                hintText = getString(R.string.EscribeAqui_la);
            } else if (dstLang.equals("lv")) {
                hintText = getString(R.string.EscribeAqui_lv);
            } else if (dstLang.equals("lt")) {
                hintText = getString(R.string.EscribeAqui_lt);
            } else if (dstLang.equals("lb")) {
                hintText = getString(R.string.EscribeAqui_lb);
            } else if (dstLang.equals("mk")) {
                hintText = getString(R.string.EscribeAqui_mk);
            } else if (dstLang.equals("mg")) {
                hintText = getString(R.string.EscribeAqui_mg);
            } else if (dstLang.equals("ms")) {
                hintText = getString(R.string.EscribeAqui_ms);
            } else if (dstLang.equals("ml")) {
                hintText = getString(R.string.EscribeAqui_ml);
            } else if (dstLang.equals("mt")) {
                hintText = getString(R.string.EscribeAqui_mt);
            } else if (dstLang.equals("mi")) {
                hintText = getString(R.string.EscribeAqui_mi);
            } else if (dstLang.equals("mr")) {
                hintText = getString(R.string.EscribeAqui_mr);
            } else if (dstLang.equals("mn-L")) {
                hintText = getString(R.string.EscribeAqui_mnL);
            } else if (dstLang.equals("my")) {
                hintText = getString(R.string.EscribeAqui_my);
            } else if (dstLang.equals("ne")) {
                hintText = getString(R.string.EscribeAqui_ne);
            } else if (dstLang.equals("no")) {
                hintText = getString(R.string.EscribeAqui_no);
            } else if (dstLang.equals("or")) {
                hintText = getString(R.string.EscribeAqui_or);
            } else if (dstLang.equals("ps")) {
                hintText = getString(R.string.EscribeAqui_ps);
            } else if (dstLang.equals("fa")) {
                hintText = getString(R.string.EscribeAqui_fa);
            } else if (dstLang.equals("pl")) {
                hintText = getString(R.string.EscribeAqui_pl);
            } else if (dstLang.equals("pt-B")) {
                hintText = getString(R.string.EscribeAqui_ptB);
            } else if (dstLang.equals("pt-P")) {
                hintText = getString(R.string.EscribeAqui_ptP);
            } else if (dstLang.equals("pa")) {
                hintText = getString(R.string.EscribeAqui_pa);
            } else if (dstLang.equals("otq")) {
                hintText = getString(R.string.EscribeAqui_otq);
            } else if (dstLang.equals("ro")) {
                hintText = getString(R.string.EscribeAqui_ro);
            } else if (dstLang.equals("ru")) {
                hintText = getString(R.string.EscribeAqui_ru);
            } else if (dstLang.equals("sm")) {
                hintText = getString(R.string.EscribeAqui_sm);
            } else if (dstLang.equals("gd")) {
                hintText = getString(R.string.EscribeAqui_gd);
            } else if (dstLang.equals("sr-L")) {
                hintText = getString(R.string.EscribeAqui_srL);
            } else if (dstLang.equals("sr-C")) {
                hintText = getString(R.string.EscribeAqui_srC);
            } else if (dstLang.equals("st")) {
                hintText = getString(R.string.EscribeAqui_st);
            } else if (dstLang.equals("sn")) {
                hintText = getString(R.string.EscribeAqui_sn);
            } else if (dstLang.equals("sd")) {
                hintText = getString(R.string.EscribeAqui_sd);
            } else if (dstLang.equals("si")) {
                hintText = getString(R.string.EscribeAqui_si);
            } else if (dstLang.equals("sk")) {
                hintText = getString(R.string.EscribeAqui_sk);
            } else if (dstLang.equals("sl")) {
                hintText = getString(R.string.EscribeAqui_sl);
            } else if (dstLang.equals("so")) {
                hintText = getString(R.string.EscribeAqui_so);
            } else if (dstLang.equals("es")) {
                hintText = getString(R.string.EscribeAqui_es);
            } else if (dstLang.equals("su")) {
                hintText = getString(R.string.EscribeAqui_su);
            } else if (dstLang.equals("sw")) {
                hintText = getString(R.string.EscribeAqui_sw);
            } else if (dstLang.equals("sv")) {
                hintText = getString(R.string.EscribeAqui_sv);
            } else if (dstLang.equals("tl")) {
                hintText = getString(R.string.EscribeAqui_tl);
            } else if (dstLang.equals("ty")) {
                hintText = getString(R.string.EscribeAqui_ty);
            } else if (dstLang.equals("tg")) {
                hintText = getString(R.string.EscribeAqui_tg);
            } else if (dstLang.equals("ta")) {
                hintText = getString(R.string.EscribeAqui_ta);
            } else if (dstLang.equals("tt")) {
                hintText = getString(R.string.EscribeAqui_tt);
            } else if (dstLang.equals("te")) {
                hintText = getString(R.string.EscribeAqui_te);
            } else if (dstLang.equals("th")) {
                hintText = getString(R.string.EscribeAqui_th);
            } else if (dstLang.equals("bo")) {
                hintText = getString(R.string.EscribeAqui_bo);
            } else if (dstLang.equals("ti")) {
                hintText = getString(R.string.EscribeAqui_ti);
            } else if (dstLang.equals("to")) {
                hintText = getString(R.string.EscribeAqui_to);
            } else if (dstLang.equals("tr")) {
                hintText = getString(R.string.EscribeAqui_tr);
            } else if (dstLang.equals("tk")) {
                hintText = getString(R.string.EscribeAqui_tk);
            } else if (dstLang.equals("ug")) {
                hintText = getString(R.string.EscribeAqui_ug);
            } else if (dstLang.equals("uk")) {
                hintText = getString(R.string.EscribeAqui_uk);
            } else if (dstLang.equals("ur")) {
                hintText = getString(R.string.EscribeAqui_ur);
            } else if (dstLang.equals("uz")) {
                hintText = getString(R.string.EscribeAqui_uz);
            } else if (dstLang.equals("vi")) {
                hintText = getString(R.string.EscribeAqui_vi);
            } else if (dstLang.equals("cy")) {
                hintText = getString(R.string.EscribeAqui_cy);
            } else if (dstLang.equals("xh")) {
                hintText = getString(R.string.EscribeAqui_xh);
            } else if (dstLang.equals("yi")) {
                hintText = getString(R.string.EscribeAqui_yi);
            } else if (dstLang.equals("yo")) {
                hintText = getString(R.string.EscribeAqui_yo);
            } else if (dstLang.equals("yua")) {
                hintText = getString(R.string.EscribeAqui_yua);
            } else if (dstLang.equals("zu")) {
                hintText = getString(R.string.EscribeAqui_zu);
            } else {
                // Idioma sin texto propio: se usa el inglés
                hintText = getString(R.string.EscribeAqui_en);
            }
            return hintText;
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:ObtIdioEscribeAqui",
                    Log.getStackTraceString(error));
            return hintText;
        }
    }

    /**
     * Always makes the center button visible. The immersive flags that hide the status and
     * navigation bars are applied only when enforce is true or the user setting navBarSetting is
     * 1.
     */
    public final void hideNavigationBar(boolean enforce) {
        try {
            centerButton.setVisibility(View.VISIBLE);
            if (enforce || navBarSetting == 1) {
                focusLock = false;
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:OcultarBarraNavega",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Applies the saved spinner positions when savedLangPair has exactly two entries. Each side
     * whose position gives a null code falls back to English for window 1 or Spanish for window 2.
     * Any exception resets both sides to that pair, and a missing or malformed pair uses it from
     * the start.
     */
    public final void preconfigureLanguages() {
        if (savedLangPair != null && savedLangPair.length == 2) {
            try {
                sourceLanguage = langAdapter1.catalog.codeAt(savedLangPair[0]);
                dstLang = langAdapter2.catalog.codeAt(savedLangPair[1]);
                if (sourceLanguage != null) {
                    spinner1.setSelection(savedLangPair[0]);
                } else {
                    sourceLanguage = langAdapter1.catalog.codeAt(langAdapter1.catalog.indexOf("en"));
                    spinner1.setSelection(langAdapter1.catalog.indexOf("en"));
                }

                if (dstLang != null) {
                    spinner2.setSelection(savedLangPair[1]);
                } else {
                    dstLang = langAdapter2.catalog.codeAt(langAdapter2.catalog.indexOf("es"));
                    spinner2.setSelection(langAdapter2.catalog.indexOf("es"));
                }
            } catch (Exception error) {
                ErrorLog.log("Error_LanguageTranslatorFast:PreConfigurarIdio 1",
                        Log.getStackTraceString(error));
                sourceLanguage = langAdapter1.catalog.codeAt(langAdapter1.catalog.indexOf("en"));
                spinner1.setSelection(langAdapter1.catalog.indexOf("en"));
                dstLang = langAdapter2.catalog.codeAt(langAdapter2.catalog.indexOf("es"));
                spinner2.setSelection(langAdapter2.catalog.indexOf("es"));
            }
        } else {
            try {
                sourceLanguage = langAdapter1.catalog.codeAt(langAdapter1.catalog.indexOf("en"));
                spinner1.setSelection(langAdapter1.catalog.indexOf("en"));
                dstLang = langAdapter2.catalog.codeAt(langAdapter2.catalog.indexOf("es"));
                spinner2.setSelection(langAdapter2.catalog.indexOf("es"));
            } catch (Exception error) {
                ErrorLog.log("Error_LanguageTranslatorFast:PreConfigurarIdio 2",
                        Log.getStackTraceString(error));
            }
        }
    }

    /**
     * Saves and releases the shared manager and clears the static reference, so the next onCreate
     * builds a fresh one. It then finishes this activity, waits 1063 ms on the calling thread, and
     * starts a new instance with a fade transition.
     */
    public final void restartApp() {
        try {
            if (appManager != null) {
                appManager.save();
                appManager.release();
                appManager = null;
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:ReIniApp_Guardar",
                    Log.getStackTraceString(error));
        }

        try {
            finish();
            SystemClock.sleep(1063L);
            startActivity(new Intent(this, getClass()));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:ReIniApp",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Builds fresh adapters from defaultLangs and the recent-language arrays, then restores the
     * selections. It must run after loadConfig has filled savedLangPair and the recent lists, and
     * after the spinners have been found.
     */
    public final void refreshLanguageList() {
        try {
            langAdapter1 = new LanguageAdapter(this, defaultLangs, recentLangs1);
            langAdapter2 = new LanguageAdapter(this, defaultLangs, recentLangs2);
            spinner1.setAdapter(langAdapter1);
            spinner2.setAdapter(langAdapter2);
            preconfigureLanguages();
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:RefresListIdio",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Acts only while window 2 is the active input. Source 1 writes lastText1 into window 2, and
     * source 2 writes lastText2 into window 1. Each clears that window's placeholder flag and, in
     * audio mode 0, plays the text that was filled in.
     */
    public final void restoreTranslation(int source) {
        try {
            if (isVent2Selected) {
                if (source == 1) {
                    vent2Placeholder = false;
                    text2.setText(lastText1);
                    if (audioMode == 0) {
                        playAudio(2);
                    }
                } else {
                    vent1Placeholder = false;
                    text1.setText(lastText2);
                    if (audioMode == 0) {
                        playAudio(1);
                    }
                }
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:GenerarAudioTraduc",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Returns without playing in audio mode 2 or any mode other than 0 and 1. The pressed side and
     * the active window together pick the speaker: source 1 with window 1 active, or source 2 with
     * window 2 active, speaks lastText1 in speechSourceLanguage; the other two combinations speak
     * lastText2 in speechTargetLanguage. An empty text or a null language plays nothing.
     */
    public final void playAudio(int source) {
        logIntEvent(source, "IT_ReproducAudio", "PulsoReproducAudio");
        try {
            if (audioMode != 0 && audioMode != 1) {
                return;
            }

            if (source == 1) {
                if (!isVent2Selected) {
                    if (lastText1 == null || lastText1.length() <= 0 || speechSourceLanguage == null) {
                        return;
                    }
                    speakerListener1.speak(lastText1, speechSourceLanguage);
                } else {
                    if (lastText2 == null || lastText2.length() <= 0 || speechTargetLanguage == null) {
                        return;
                    }
                    speakerListener2.speak(lastText2, speechTargetLanguage);
                }
            } else if (source == 2) {
                if (isVent2Selected) {
                    if (lastText1 == null || lastText1.length() <= 0 || speechSourceLanguage == null) {
                        return;
                    }
                    speakerListener1.speak(lastText1, speechSourceLanguage);
                } else {
                    if (lastText2 == null || lastText2.length() <= 0 || speechTargetLanguage == null) {
                        return;
                    }
                    speakerListener2.speak(lastText2, speechTargetLanguage);
                }
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:ReproducAudio",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Sends the final status record, stores the current language positions and both
     * recent-language lists, saves the manager, then finishes. Each step has its own try, so
     * finish() runs even if saving fails.
     */
    public final void exitApp() {
        try {
            sendRealtimeInfo(4);
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:SalirApp->MyAnalyticsApp 4",
                    Log.getStackTraceString(error));
        }

        try {
            if (savedLangPair == null) {
                savedLangPair = new int[2];
            }

            // nextIndexOf on each adapter converts the current language code back to a position.
            // That position is what preconfigureLanguages feeds to the spinner on the next start.
            savedLangPair[0] = langAdapter1.nextIndexOf(sourceLanguage);
            savedLangPair[1] = langAdapter2.nextIndexOf(dstLang);
            if (appManager != null && appManager.settings != null) {
                appManager.settings.putArray("RecordUltIdioTraducSelecUsu", savedLangPair);
                appManager.settings.putArray("Record5UltIdioSpinner1", langAdapter1.recentLanguages);
                appManager.settings.putArray("Record5UltIdioSpinner2", langAdapter2.recentLanguages);
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:SalirApp 1",
                    Log.getStackTraceString(error));
        }

        try {
            if (appManager != null) {
                appManager.save();
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:SalirApp 2",
                    Log.getStackTraceString(error));
        }

        finish();
    }

    /**
     * Asks again for consent when a ConsentHelper exists but consent is missing. The request then
     * goes ahead without waiting for the answer.
     */
    public final void translate(int source) {
        try {
            if (consentHelper != null && !ConsentHelper.hasConsent(activity)) {
                try {
                    ConsentRequester.showConsentForm(activity, new ConsentFormListener());
                } catch (Exception error) {
                    ErrorLog.log("Error_Consentimiento:ReSolicitudConsentUsu",
                            Log.getStackTraceString(error));
                }
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:Traducir->ConsentUsu",
                    Log.getStackTraceString(error));
        }

        try {
            stopBackgroundActions(); // DetPosAccSegPlano

            // A pending result for the pressed window is restored instead of being translated
            // again.
            if (source == 1 && pending1) {
                restoreTranslation(1);
                return;
            }

            if (source == 2 && pending2) {
                restoreTranslation(2);
            } else {
                // Evita repetir la traducción antes de 3 segundos
                boolean passTimeCheck;
                try {
                    // Every call pushes the block three seconds ahead, so taps must be spaced out
                    // for a request to go through. Example: a call at t=0 passes and blocks until
                    // 3000; a call at 2000 is refused and moves the block to 5000; a call at 4000
                    // is refused again; a call after 5000 passes.
                    if (System.currentTimeMillis() > translateBlockedUntil) {
                        translateBlockedUntil = System.currentTimeMillis() + 3000L;
                        passTimeCheck = true;
                    } else {
                        translateBlockedUntil = System.currentTimeMillis() + 3000L;
                        passTimeCheck = false;
                    }
                } catch (Exception error) {
                    ErrorLog.log("Error_LanguageTranslatorFast:Traducir_Time",
                            Log.getStackTraceString(error));
                    passTimeCheck = false;
                }

                if (passTimeCheck) {
                    NetworkState.check(getBaseContext());
                    NetworkState.pendingChecks = 0;
                    if (NetworkState.connected) {
                        // While AutoAdPublisher.forceShow is set, the request is dropped without
                        // any message.
                        if (autoAdPublisher == null || !AutoAdPublisher.forceShow) {
                            clearPlaceholders();

                            if (source == 1) {
                                // The trimmed text is kept in lastText1 so playAudio and
                                // restoreTranslation can reuse it.
                                lastText1 = stripExtraText(text1.getText().toString());
                                if (lastText1.length() == 0) {
                                    Toast.makeText(getBaseContext(),
                                            activity.getString(R.string.GTextToast_InsertText),
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                if (!isBlankText(lastText1)) {
                                    showProcessingDialog();
                                    try {
                                        new TranslationThread(translationClient, lastText1, sourceLanguage, dstLang, 1).start();
                                    } catch (Exception error) {
                                        ErrorLog.log("Error_MLTraduc_InstTraduc:HTraducIT",
                                                Log.getStackTraceString(error));
                                    }
                                    if (autoAdPublisher != null
                                            && (AutoAdPublisher.displayMode == 4 || AutoAdPublisher.displayMode == 6)) {
                                        // With display modes 4 and 6, long texts are reported by
                                        // size band: 301 to 600 characters gives 1, 601 to 900
                                        // gives 2, and over 900 gives 3. Example: a 750-character
                                        // text registers 2, and texts of 300 characters or fewer
                                        // register nothing.
                                        int length = lastText1.length();
                                        if (length > 300 && length <= 600) {
                                            AutoAdPublisher.registerTranslationSize(1);
                                        } else if (length > 600 && length <= 900) {
                                            AutoAdPublisher.registerTranslationSize(2);
                                        } else if (length > 900) {
                                            AutoAdPublisher.registerTranslationSize(3);
                                        }
                                    }
                                    return;
                                } else {
                                    Toast.makeText(getBaseContext(),
                                            activity.getString(R.string.GTextToast_InsertText),
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }

                            if (source == 2) {
                                lastText1 = stripExtraText(text2.getText().toString());
                                if (lastText1.length() == 0) {
                                    Toast.makeText(getBaseContext(),
                                            activity.getString(R.string.GTextToast_InsertText),
                                            Toast.LENGTH_SHORT).show();
                                } else if (!isBlankText(lastText1)) {
                                    showProcessingDialog();
                                    try {
                                        // Window 2 text is translated from dstLang into
                                        // sourceLanguage, the reverse of window 1, and the thread
                                        // is told it came from window 2.
                                        new TranslationThread(translationClient, lastText1, dstLang, sourceLanguage, 2).start();
                                    } catch (Exception error) {
                                        ErrorLog.log("Error_MLTraduc_InstTraduc:HTraducIT",
                                                Log.getStackTraceString(error));
                                    }
                                    if (autoAdPublisher != null
                                            && (AutoAdPublisher.displayMode == 4 || AutoAdPublisher.displayMode == 6)) {
                                        int length = lastText1.length();
                                        if (length > 300 && length <= 600) {
                                            AutoAdPublisher.registerTranslationSize(1);
                                        } else if (length > 600 && length <= 900) {
                                            AutoAdPublisher.registerTranslationSize(2);
                                        } else if (length > 900) {
                                            AutoAdPublisher.registerTranslationSize(3);
                                        }
                                    }
                                } else {
                                    Toast.makeText(getBaseContext(),
                                            activity.getString(R.string.GTextToast_InsertText),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } else {
                        Toast.makeText(getBaseContext(),
                                R.string.GTextToast_ErrorConecInternet,
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:Traducir",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Window 1's flag is cleared without touching its text. Window 2's grey hint is removed and
     * its color reset, so the result is not written over the hint.
     */
    public final void clearPlaceholders() {
        try {
            if (vent1Placeholder) {
                vent1Placeholder = false;
            }

            if (vent2Placeholder) {
                vent2Placeholder = false;
                text2.setText("");
                text2.setTextColor(getResources().getColor(R.color.Negro, activity.getTheme()));
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:VerifActVistaEscAqui",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Previews the app font in the config dialog's sample text, with the same index rules as
     * getFontAssets.
     */
    public final void applyTestAppFont() {
        try {
            String[] fontPaths = getFontAssets();
            if (tipoFontApp == 0) {
                testAppTextView.setTypeface(Typeface.DEFAULT);
            } else {
                testAppTextView.setTypeface(Typeface.createFromAsset(getAssets(), fontPaths[tipoFontApp]));
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:ActTest_TipografiaApp",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * The steps run in a fixed order. The theme is set before super.onCreate, the manager is
     * created before loadConfig reads settings, fonts, language and bars use the loaded fields
     * before setContentView, and the views are looked up only after the layout is set.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        activity = this;

        try {
            // An existing manager that finished initialising is reused. This happens when a second
            // instance is created while the static reference is still set.
            if (appManager == null || !appManager.initOk) {
                appManager = new AppUpdateManager(this, this, new ConfigStrings());
            }

            if (appManager != null) {
                appManager.start();
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:VerifGAIni",
                    Log.getStackTraceString(error));
        }

        loadConfig(true);

        try {
            String[] fontPaths = getFontAssets();
            // The default typeface is replaced app-wide before the layout is inflated, so the
            // inflated views pick up the chosen font.
            if (tipoFontApp == 0) {
                try {
                    AppFunctions.setDefaultTypeface(Typeface.DEFAULT);
                } catch (Exception error) {
                    ErrorLog.log("Error_MLG:TF_SobrescribirFuente:setDefaultFont 1",
                            Log.getStackTraceString(error));
                }
            } else {
                String fontPath = fontPaths[tipoFontApp];
                try {
                    AppFunctions.setDefaultTypeface(Typeface.createFromAsset(getAssets(), fontPath));
                } catch (Exception error) {
                    ErrorLog.log("Error_MLG:TF_SobrescribirFuente:setDefaultFont 2",
                            Log.getStackTraceString(error));
                }
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:ActTipografiaApp",
                    Log.getStackTraceString(error));
        }

        try {
            // langIndex copies the stored language setting, and AppFunctions.setAppLanguage
            // applies it before the layout inflates, so the layout's strings come out in that
            // language.
            langIndex = languageSetting;
            languageCatalog = new ConsentController(activity, 7);
            languageCatalog.loadSelectedLanguages(languageIds);
            AppFunctions.setAppLanguage(activity, langIndex, languageCatalog);
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onCreate 1",
                    Log.getStackTraceString(error));
        }

        try {
            // When navBarSetting is 1, immersive sticky mode is turned on and SystemUiListener is
            // attached to react when the bars come back.
            if (navBarSetting == 1) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener());
            } else {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.AzulBarraNavega, activity.getTheme()));
            }

            getWindow().setNavigationBarColor(getResources().getColor(R.color.AzulBarraNavega,
                    activity.getTheme()));
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onCreate 2",
                    Log.getStackTraceString(error));
        }

        try {
            // MobileAds is initialised once the layout exists, and MobileAdListener receives the
            // result.
            setContentView(R.layout.act_instanttraductor);
            MobileAds.initialize(this, new MobileAdListener());
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onCreate 3",
                    Log.getStackTraceString(error));
        }

        try {
            vent1Layout = (LinearLayout) findViewById(R.id.InstantTraductor_Vent1);
            vent2Layout = (LinearLayout) findViewById(R.id.InstantTraductor_Vent2);
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onCreate 4",
                    Log.getStackTraceString(error));
        }

        try {
            micButton2 = findViewById(R.id.InstantTraductor_BtMicroIdio2);
            speakerLeft = findViewById(R.id.InstantTraductor_BtAltaVozIdio1);
            speakerRight = findViewById(R.id.InstantTraductor_BtAltaVozIdio2);
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onCreate 5",
                    Log.getStackTraceString(error));
        }

        try {
            spinner1 = (Spinner) findViewById(R.id.InstantTraductor_SelecIdiomaVent1);
            spinner2 = (Spinner) findViewById(R.id.InstantTraductor_SelecIdiomaVent2);
            // Selection listener types 3 and 4 watch the two window spinners. refreshLanguageList
            // must come after this because setting the adapters and selections can fire the
            // listeners.
            spinner1.setOnItemSelectedListener(new SpinnerSelectionListener(this, 3));
            spinner2.setOnItemSelectedListener(new SpinnerSelectionListener(this, 4));
            refreshLanguageList();
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onCreate 6",
                    Log.getStackTraceString(error));
        }

        try {
            text1 = (myEditText) findViewById(R.id.InstantTraductor_TextTraducVent1);
            text2 = (myEditText) findViewById(R.id.InstantTraductor_TextTraducVent2);
            // Window 2 gets single-line style raw text input with a Go action, plus touch, click,
            // pre-IME key, key and focus handlers. Window 1 gets none of these listeners here.
            text2.setRawInputType(InputType.TYPE_CLASS_TEXT);
            text2.setImeOptions(EditorInfo.IME_ACTION_GO);
            text1.setTextSize(textSize);
            text2.setTextSize(textSize);
            text2.setOnTouchListener(new TouchHandler(1, this));
            text2.setOnClickListener(new DialogActionListener(this, 3));
            text2.setOnKeyPreImeListener(new KeyPreImeHandler(this));
            text2.setOnKeyListener(new EditKeyListener(this));
            text2.setOnFocusChangeListener(new FocusHandler(2, this));
            centerButton = (ImageView) findViewById(R.id.IvBt_CentroTraduc);
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onCreate 7",
                    Log.getStackTraceString(error));
        }

        try {
            // The hardware volume keys control the media stream, the stream the speakers play on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            speakerVoice1 = new SpeakerIconListener(this, 0);
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onCreate 8",
                    Log.getStackTraceString(error));
        }

        try {
            speakerVoice2 = new SpeakerIconListener(this, 1);
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onCreate 9",
                    Log.getStackTraceString(error));
        }

        // Each TranslationSpeaker gets a window number and a second index. playAudio uses
        // speakerListener1 for lastText1 and speakerListener2 for lastText2.
        try {
            speakerListener1 = new TranslationSpeaker(this, activity, 1, 0);
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onCreate 10",
                    Log.getStackTraceString(error));
        }

        try {
            speakerListener2 = new TranslationSpeaker(this, activity, 2, 1);
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onCreate 11",
                    Log.getStackTraceString(error));
        }

        try {
            // The five click handlers differ only in their type number. The microphone, speaker
            // and back-key paths above go through types 2, 3 and 4.
            micClickHandler = new ClickHandler(this, 2);
            audioClickHandler = new ClickHandler(this, 3);
            exitClickHandler = new ClickHandler(this, 4);
            mainClickHandler = new ClickHandler(this, 0);
            auxClickHandler = new ClickHandler(this, 1);
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onCreate 12",
                    Log.getStackTraceString(error));
        }

        try {
            // The requester is attached to the root view, which has the InstantTraductor id.
            // startVoiceCapture asks it for the permission state, and onRequestPermissionsResult
            // hands it the answers.
            permissionRequester = new PermissionRequester(this, findViewById(R.id.InstantTraductor));
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onCreate 13",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * The back key goes to the exit handler and is reported as handled, so the system never closes
     * the activity on its own. Every key first stops playback, capture and pending translation,
     * and other keys then go to the default handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                exitClickHandler.handle("SalirApp", null);
            }

            stopBackgroundActions(); // DetPosAccSegPlano
            return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onKeyDown",
                    Log.getStackTraceString(error));
            return false;
        }
    }

    /**
     * Pauses the banner and saves the manager only when the ad publisher has unsaved statistics.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            if (autoAdPublisher != null && autoAdPublisher.bannerView != null) {
                autoAdPublisher.bannerView.pause();
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onPause",
                    Log.getStackTraceString(error));
        }

        try {
            if (appManager != null && autoAdPublisher != null && autoAdPublisher.pendingStats) {
                appManager.save();
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onPause 1",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Resumes the banner and reposts the publisher's periodic task, which onStop removes.
     * resumeTime is stamped so that onStop can add the time spent in the foreground.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (autoAdPublisher != null) {
                if (autoAdPublisher.bannerView != null) {
                    autoAdPublisher.bannerView.resume();
                    autoAdPublisher.paused = false;
                }

                if (autoAdPublisher.handler != null) {
                    autoAdPublisher.handler.post(autoAdPublisher.periodicTask);
                }
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onResume",
                    Log.getStackTraceString(error));
        }

        try {
            if (appManager != null && appManager.analytics != null && appManager.analytics.tracker != null) {
                appManager.analytics.resumeTime = System.currentTimeMillis();
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onResume 0",
                    Log.getStackTraceString(error));
        }

        try {
            applyDefaults();
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onResume 1",
                    Log.getStackTraceString(error));
        }

        // updateStatus 2 or 3 shows the update notice. When the pq check is enabled and pqValue is
        // 0, pqMode 1 or 2 shows the piracy notice and pqMode 3 or 4 the update notice. The shown
        // flags keep a second request from opening a duplicate.
        try {
            if (appManager != null) {
                if (appManager.updateStatus == 2 || appManager.updateStatus == 3) {
                    showUpdateInfoDialog();
                }

                if (appManager.pqCheckEnabled && appManager.pqValue == 0) {
                    if (appManager.pqMode == 1 || appManager.pqMode == 2) {
                        showPiracyDialog();
                    } else if (appManager.pqMode == 3 || appManager.pqMode == 4) {
                        showUpdateInfoDialog();
                    }
                }
            }
        } catch (Exception error) {
            try {
                ErrorLog.log("Error_InstantTraductor:MostrarDialogGA",
                        Log.getStackTraceString(error));
            } catch (Exception fatalError) {
                ErrorLog.log("Error_LanguageTranslatorFast:onResume 2",
                        Log.getStackTraceString(fatalError));
            }
        }

        try {
            initPromo();
            System.currentTimeMillis();
            if (promoState == 1 || promoState == 2) {
                showPromoDialog();
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onResume 3",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Stores the window selection, both language codes and both placeholder flags under the keys
     * that onRestoreInstanceState reads back. It also writes the language positions and recent
     * lists to settings and saves them immediately.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putBoolean("SelecVentTraduc", isVent2Selected);
            outState.putString("IdioVent1", sourceLanguage);
            outState.putString("IdioVent2", dstLang);
            outState.putBoolean("escAquiV1", vent1Placeholder);
            outState.putBoolean("escAquiV2", vent2Placeholder);
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onSaveInstanceState",
                    Log.getStackTraceString(error));
        }

        try {
            if (savedLangPair == null) {
                savedLangPair = new int[2];
            }

            savedLangPair[0] = langAdapter1.nextIndexOf(sourceLanguage);
            savedLangPair[1] = langAdapter2.nextIndexOf(dstLang);
            if (appManager != null && appManager.settings != null) {
                appManager.settings.putArray("RecordUltIdioTraducSelecUsu", savedLangPair);
                appManager.settings.putArray("Record5UltIdioSpinner1", langAdapter1.recentLanguages);
                appManager.settings.putArray("Record5UltIdioSpinner2", langAdapter2.recentLanguages);
                appManager.save();
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onSaveInstanceState 2",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Runs ToastRunnable type 0 once on a new single-thread executor, off the main thread.
     */
    @Override
    public final void onStart() {
        super.onStart();
        try {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new ToastRunnable(this, 0));
            // Its thread ends once the task has run
            executor.shutdown();
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onStart",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Marks the activity stopped, sends status 3, adds the foreground time, stops background
     * actions, resets the microphone icon, stops the ad task and saves. Each step has its own try,
     * so one failure does not skip the save.
     */
    @Override
    public final void onStop() {
        super.onStop();
        try {
            stopped = true;
            try {
                sendRealtimeInfo(3);
            } catch (Exception error) {
                ErrorLog.log("Error_LanguageTranslatorFast:onStop->MyAnalyticsApp 1",
                        Log.getStackTraceString(error));
            }

            try {
                if (appManager != null && appManager.analytics != null && appManager.analytics.tracker != null) {
                    // Integer division counts whole seconds. Example: 125 400 ms since resumeTime
                    // adds 125 to activeSeconds, and the remaining 400 ms are lost.
                    appManager.analytics.activeSeconds +=
                            (System.currentTimeMillis() - appManager.analytics.resumeTime) / 1000L;
                }
            } catch (Exception error) {
                ErrorLog.log("Error_LanguageTranslatorFast:onStop 2",
                        Log.getStackTraceString(error));
            }

            try {
                stopBackgroundActions(); // DetPosAccSegPlano
                // The microphone icon returns to its idle image for the current capture mode,
                // since any capture was stopped just above.
                if (captureMode == 0) {
                    micButton2.setImageResource(R.drawable.img_btmicro);
                } else {
                    micButton2.setImageResource(R.drawable.img_btmicro_auto);
                }
            } catch (Exception error) {
                ErrorLog.log("Error_LanguageTranslatorFast:onStop 3",
                        Log.getStackTraceString(error));
            }

            try {
                if (autoAdPublisher != null) {
                    try {
                        if (autoAdPublisher.handler != null) {
                            // Removing the periodic task here pairs with the post in onResume, so
                            // the task does not run while the activity is stopped.
                            autoAdPublisher.handler.removeCallbacks(autoAdPublisher.periodicTask);
                        }
                    } catch (Exception error) {
                        try {
                            ErrorLog.log("Error_MyLibGApps_AdPubliAdaptive:Stop",
                                    Log.getStackTraceString(error));
                        } catch (Exception fatalError) {
                            ErrorLog.log("Error_MyLibGApps_AdPubliAdaptive:Stop",
                                    Log.getStackTraceString(fatalError));
                        }
                    }
                }
            } catch (Exception error) {
                ErrorLog.log("Error_LanguageTranslatorFast:onStop 4",
                        Log.getStackTraceString(error));
            }

            try {
                if (appManager != null) {
                    appManager.save();
                }
            } catch (Exception error) {
                ErrorLog.log("Error_LanguageTranslatorFast:onStop 5",
                        Log.getStackTraceString(error));
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onStop",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Previews the text font in the config dialog, with the same index rules as getFontAssets.
     */
    public final void applyTestTextFont() {
        try {
            String[] fontPaths = getFontAssets();
            if (fontText == 0) {
                testTextView.setTypeface(Typeface.DEFAULT);
            } else {
                testTextView.setTypeface(Typeface.createFromAsset(getAssets(), fontPaths[fontText]));
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:ActTest_TipografiaTexto",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Applies the text font and size to both windows. One Typeface is created and shared by both
     * fields rather than loading the asset twice. The size is applied last, so a failed font load
     * in the catch also skips it.
     */
    public final void applyTextFont() {
        try {
            String[] fontPaths = getFontAssets();
            if (fontText == 0) {
                text1.setTypeface(Typeface.DEFAULT);
                text2.setTypeface(Typeface.DEFAULT);
            } else {
                Typeface typeface = Typeface.createFromAsset(getAssets(), fontPaths[fontText]);
                text1.setTypeface(typeface);
                text2.setTypeface(typeface);
            }

            text1.setTextSize(textSize);
            text2.setTextSize(textSize);
        } catch (Exception error) {
            ErrorLog.log("Error_MultiLanguage:ActTipografiaTexto",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Source 1 empties window 1 and, while window 2 is visible, marks window 1 as a placeholder.
     * Source 2 puts the grey hint back into window 2 while window 1 is visible, and simply empties
     * it when window 1 is gone.
     */
    public final void clearText(int source) {
        logIntEvent(source, "BtLimpPant", "PulsoLimpPant");
        try {
            if (source == 1) {
                if (vent2Layout.getVisibility() != View.GONE) {
                    vent1Placeholder = true;
                }
                text1.setText("");
                return;
            }

            if (source == 2) {
                if (vent1Layout.getVisibility() != View.GONE) {
                    vent2Placeholder = true;
                    text2.setText(getHintText());
                    text2.setTextColor(getResources().getColor(R.color.Negro_SemiTrans2, activity.getTheme()));
                } else {
                    text2.setText("");
                }
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:Borrar",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * The first star is always lit, and star n is lit when rating is at least n. Example: rating 3
     * lights stars 1 to 3 and dims 4 and 5, while rating 0 still lights star 1.
     */
    public final void updateRatingStars(int rating) {
        try {
            star1.setImageResource(R.drawable.img_estrella_on);
            if (rating >= 2) {
                star2.setImageResource(R.drawable.img_estrella_on);
            } else {
                star2.setImageResource(R.drawable.img_estrella_off);
            }

            if (rating >= 3) {
                star3.setImageResource(R.drawable.img_estrella_on);
            } else {
                star3.setImageResource(R.drawable.img_estrella_off);
            }

            if (rating >= 4) {
                star4.setImageResource(R.drawable.img_estrella_on);
            } else {
                star4.setImageResource(R.drawable.img_estrella_off);
            }

            if (rating >= 5) {
                star5.setImageResource(R.drawable.img_estrella_on);
            } else {
                star5.setImageResource(R.drawable.img_estrella_off);
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:CambImgValorarApp",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Both speakers see every result first, so they can react to their own request codes.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            speakerListener1.handleActivityResult(requestCode, resultCode);
            speakerListener2.handleActivityResult(requestCode, resultCode);
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onActivityResult->myTTS",
                    Log.getStackTraceString(error));
        }

        // Request code 1 is the speech recognizer started by startVoiceCapture. The first,
        // best-ranked result fills the active window and is translated at once. Null data or an
        // empty result list ends in the catch and shows the microphone error toast.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                ArrayList<String> results = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                if (!isVent2Selected) {
                    text1.setText(results.get(0));
                    translate(1);
                } else if (isVent2Selected) {
                    text2.setText(results.get(0));
                    translate(2);
                }

                hideNavigationBar(false);
            } catch (Exception error) {
                Toast.makeText(activity.getApplicationContext(),
                        activity.getString(R.string.GTextToast_ErrorMicrofono),
                        Toast.LENGTH_SHORT).show();
                ErrorLog.log("Error_LanguageTranslatorFast:onActivityResult->ReconocimientoVozGoogle",
                        Log.getStackTraceString(error));
            }
        }

        // Request code 4 only reads the direc extra. A null intent throws into the catch, which
        // shows the no-file toast.
        if (requestCode == 4) {
            try {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    extras.getString("direc");
                }
            } catch (Exception error) {
                Toast.makeText(activity.getApplicationContext(),
                        activity.getString(R.string.TextToast_NoFile),
                        Toast.LENGTH_SHORT).show();
                ErrorLog.log("Error_LanguageTranslatorFast:onActivityResult->EnvFile",
                        Log.getStackTraceString(error));
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * destroyInterface runs after super.onDestroy and releases players, threads, dialogs and the
     * shared manager.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            destroyInterface();
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onDestroy",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Permission answers go to the requester, which keeps the state that startVoiceCapture checks.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (permissionRequester != null) {
                permissionRequester.handlePermissionResult(requestCode, grantResults);
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onRequestPermissionsResult",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Clears the stopped flag, shows the ad again and sends status 2.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        stopped = false;
        try {
            if (autoAdPublisher != null) {
                autoAdPublisher.setAdVisible(true);
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onRestart",
                    Log.getStackTraceString(error));
        }

        try {
            sendRealtimeInfo(2);
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onRestart->MyAnalyticsApp 2",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Reads back the keys written by onSaveInstanceState. A missing string key yields null for
     * that language.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            isVent2Selected = savedInstanceState.getBoolean("SelecVentTraduc");
            sourceLanguage = savedInstanceState.getString("IdioVent1");
            dstLang = savedInstanceState.getString("IdioVent2");
            vent1Placeholder = savedInstanceState.getBoolean("escAquiV1");
            vent2Placeholder = savedInstanceState.getBoolean("escAquiV2");
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:onRestoreInstanceState",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Any failure, including a missing store package, returns false, which makes openStore use the
     * web pages.
     */
    public final boolean isStoreAvailable() {
        try {
            getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (Exception error) {
            return false;
        }
    }

    /**
     * Closes only the dialog in the shared slot; the rating, update, processing and piracy dialogs
     * stay open.
     */
    public final void dismissPopups() {
        try {
            if (currentDialog != null) {
                currentDialog.dismiss();
                currentDialog = null;
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:CerrarPopUps", Log.getStackTraceString(error));
        }
    }

    /**
     * Records the newly selected position in that side's recent-language list. exitApp and
     * onSaveInstanceState save those lists.
     */
    public final void onLanguageChanged(int source) {
        try {
            if (source == 1) {
                langAdapter1.addRecent(spinner1.getSelectedItemPosition());
            } else {
                langAdapter2.addRecent(spinner2.getSelectedItemPosition());
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:CambioIdioma", Log.getStackTraceString(error));
        }
    }

    /**
     * Any source other than 2 selects window 1. The same number is passed to showDefaultLayout, so
     * an unknown source shows both windows.
     */
    public final void setIdioMode(int source) {
        try {
            isVent2Selected = source == 2;
            showDefaultLayout(source);
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:SelecModoIdio", Log.getStackTraceString(error));
        }
    }

    public final void updateStatusUi() {
        hideNavigationBar(false);
    }

    public final void updateUltActUi() {
        hideNavigationBar(false);
    }

    /**
     * HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly on screen.
     */
    public final void hideKeyboard(myEditText input) {
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(input.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:CerrarTecladoVirtual",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Releases resources in a fixed order: the ad publisher, promo store, media players,
     * translation client, voice helper, speech engines, click handlers, dialogs, worker threads
     * and finally the shared manager. Each group has its own try, so one failure does not leave
     * the later groups held.
     */
    public final void destroyInterface() {
        try {
            if (autoAdPublisher != null) {
                autoAdPublisher.destroy();
                autoAdPublisher = null;
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:DestruirInterfaz 1",
                    Log.getStackTraceString(error));
        }

        try {
            if (promoStore != null) {
                promoStore = null;
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:DestruirInterfaz 2",
                    Log.getStackTraceString(error));
        }

        try {
            try {
                if (speakerVoice1 != null) {
                    if (speakerVoice1.player.isPlaying() && speakerVoice1.player.isPlaying()) {
                        speakerVoice1.player.stop();
                        speakerVoice1.notifyState(6);
                    }

                    speakerVoice1.resetPlayer();
                    speakerVoice1.releasePlayer();
                    speakerVoice1 = null;
                }

                if (speakerVoice2 != null) {
                    if (speakerVoice2.player.isPlaying() && speakerVoice2.player.isPlaying()) {
                        speakerVoice2.player.stop();
                        speakerVoice2.notifyState(6);
                    }

                    speakerVoice2.resetPlayer();
                    speakerVoice2.releasePlayer();
                    speakerVoice2 = null;
                }
            } catch (Exception error) {
                ErrorLog.log("Error_LanguageTranslatorFast:DestruirInterfaz 4",
                        Log.getStackTraceString(error));
            }

            try {
                if (translationClient != null) {
                    // The client's callback, handler and owner references are cleared before
                    // dropping it, so a translation finishing later has no path back into this
                    // destroyed activity.
                    translationClient.resultRunnable = null;
                    translationClient.handler = null;
                    translationClient.owner = null;
                    translationClient = null;
                }
            } catch (Exception error) {
                ErrorLog.log("Error_LanguageTranslatorFast:DestruirInterfaz 5",
                        Log.getStackTraceString(error));
            }

            try {
                if (voiceHelper != null) {
                    if (voiceHelper.context != null) {
                        voiceHelper.context = null;
                    }

                    // listening is cleared before destroying the capture object, so a capture loop
                    // that checks the flag stops.
                    if (voiceHelper.speechCapture != null) {
                        voiceHelper.listening = false;
                        voiceHelper.speechCapture.destroy();
                        voiceHelper.speechCapture = null;
                    }

                    voiceHelper = null;
                }
            } catch (Exception error) {
                ErrorLog.log("Error_LanguageTranslatorFast:DestruirInterfaz 6",
                        Log.getStackTraceString(error));
            }

            try {
                if (speakerListener1 != null) {
                    speakerListener1.shutdown();
                    speakerListener1 = null;
                }

                if (speakerListener2 != null) {
                    speakerListener2.shutdown();
                    speakerListener2 = null;
                }
            } catch (Exception error) {
                ErrorLog.log("Error_LanguageTranslatorFast:DestruirInterfaz 7",
                        Log.getStackTraceString(error));
            }

            try {
                if (audioClickHandler != null) {
                    audioClickHandler = null;
                }

                if (micClickHandler != null) {
                    micClickHandler = null;
                }

                if (exitClickHandler != null) {
                    exitClickHandler = null;
                }

                if (mainClickHandler != null) {
                    mainClickHandler = null;
                }

                if (auxClickHandler != null) {
                    auxClickHandler = null;
                }
            } catch (Exception error) {
                ErrorLog.log("Error_LanguageTranslatorFast:DestruirInterfaz 8",
                        Log.getStackTraceString(error));
            }

            try {
                if (currentDialog != null) {
                    currentDialog.dismiss();
                    currentDialog = null;
                }

                if (infoUltActDialog != null) {
                    infoUltActDialog.dismiss();
                    infoUltActDialog = null;
                }

                if (piracyDialog != null) {
                    piracyDialog.dismiss();
                    piracyDialog = null;
                }
            } catch (Exception error) {
                ErrorLog.log("Error_LanguageTranslatorFast:DestruirInterfaz 9",
                        Log.getStackTraceString(error));
            }

            try {
                if (workerThread != null) {
                    workerThread.interrupt();
                    workerThread = null;
                }

                if (libraryThread != null) {
                    libraryThread.interrupt();
                    libraryThread = null;
                }
            } catch (Exception error) {
                ErrorLog.log("Error_LanguageTranslatorFast:DestruirInterfaz 10",
                        Log.getStackTraceString(error));
            }

            try {
                // The shared manager is released only when this instance is its host activity, so
                // destroying an older instance does not release a manager a newer one is using.
                if (appManager != null && appManager.hostActivity == this) {
                    appManager.release();
                    appManager = null;
                }
            } catch (Exception error) {
                ErrorLog.log("Error_LanguageTranslatorFast:DestruirInterfaz 10",
                        Log.getStackTraceString(error));
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:DestruirInterfaz",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Called before most user actions so that audio, speech capture or a translation from an
     * earlier action does not overlap the new one. Each media player that is playing is stopped
     * and its speaker told with state 6, both speech engines are stopped, listening is switched
     * off, and the translation client gets result code -10 with its waiting flag cleared.
     */
    public final void stopBackgroundActions() {
        try {
            if (speakerVoice1 != null && speakerVoice1.player.isPlaying() && speakerVoice1.player.isPlaying()) {
                speakerVoice1.player.stop();
                speakerVoice1.notifyState(6);
            }

            if (speakerVoice2 != null && speakerVoice2.player.isPlaying() && speakerVoice2.player.isPlaying()) {
                speakerVoice2.player.stop();
                speakerVoice2.notifyState(6);
            }

            if (speakerListener1 != null) {
                speakerListener1.stop();
            }

            if (speakerListener2 != null) {
                speakerListener2.stop();
            }

            if (voiceHelper != null && voiceHelper.listening) {
                voiceHelper.listening = false;
            }

            if (translationClient != null) {
                try {
                    translationClient.resultCode = -10;
                    translationClient.waiting = false;
                } catch (Exception error) {
                    ErrorLog.log("Error_MLTraduc_InstTraduc:CancelarSoliTraduc",
                            Log.getStackTraceString(error));
                }
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:DetPosAccSegPlano",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Rating dialog in its own slot. The star views are stored in fields so updateRatingStars can
     * repaint them. Each star's listener gets index 0 to 4 and the rate button, and
     * OptionClickListener type 7 handles closing.
     */
    public final void showRatingDialog() {
        logEvent("DialogAutoPublic");

        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
            View root = inflater.inflate(R.layout.dialog_autopublic,
                    (ViewGroup) findViewById(R.id.DialogAutoPublic));

            ImageView closeButton = (ImageView) root.findViewById(R.id.BtIV_DialogCerrar);
            star1 = (ImageView) root.findViewById(R.id.Iv_ValorarEstrella1);
            star2 = (ImageView) root.findViewById(R.id.Iv_ValorarEstrella2);
            star3 = (ImageView) root.findViewById(R.id.Iv_ValorarEstrella3);
            star4 = (ImageView) root.findViewById(R.id.Iv_ValorarEstrella4);
            star5 = (ImageView) root.findViewById(R.id.Iv_ValorarEstrella5);
            Button rateButton = (Button) root.findViewById(R.id.Bt_ValorarApp);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(root);
            if (ratingDialog != null) {
                ratingDialog.dismiss();
                ratingDialog = null;
            }

            ratingDialog = builder.create();
            ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ratingDialog.show();

            closeButton.setOnClickListener(new OptionClickListener(this, 7));
            star1.setOnClickListener(new ButtonClickListener(this, rateButton, 0));
            star2.setOnClickListener(new ButtonClickListener(this, rateButton, 1));
            star3.setOnClickListener(new ButtonClickListener(this, rateButton, 2));
            star4.setOnClickListener(new ButtonClickListener(this, rateButton, 3));
            star5.setOnClickListener(new ButtonClickListener(this, rateButton, 4));
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:DialogAutoPublic",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Help dialog in the shared slot. initGaOnce opens it when the OpTuto setting asks for it, and
     * DialogActionListener type 18 closes it.
     */
    public final void showHelpDialog() {
        logEvent("DialogAyuda");

        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
            View root = inflater.inflate(R.layout.dialog_ayuda,
                    (ViewGroup) findViewById(R.id.DialogAyuda));

            ImageView closeButton = (ImageView) root.findViewById(R.id.BtIV_DialogCerrar);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(root);
            if (currentDialog != null) {
                currentDialog.dismiss();
                currentDialog = null;
            }

            currentDialog = builder.create();
            currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            currentDialog.show();

            closeButton.setOnClickListener(new DialogActionListener(this, 18));
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:DialogAyuda",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Builds the settings dialog from the current fields. Section headers use DialogActionListener
     * types 21 and 25 to 27, spinners use selection listener types 0 to 2, and close, cancel and
     * save use types 22 to 24. Each block has its own try, so a missing view disables only that
     * part.
     */
    public final void showConfigDialog() {
        logEvent("DialogConfig");

        try {
            languageSectionOpen = propertiesSectionOpen = micSectionOpen = playbackSectionOpen = false;
            LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
            View root = inflater.inflate(R.layout.dialog_config,
                    (ViewGroup) findViewById(R.id.DialogConfig));

            ImageView closeButton = (ImageView) root.findViewById(R.id.BtIV_DialogCerrar);
            View langSectionButton = (LinearLayout) root.findViewById(R.id.BtLL_DesplConfigSelecIdio);
            View propSectionButton = (LinearLayout) root.findViewById(R.id.BtLL_DesplConfigPropi);
            View micSectionButton = (LinearLayout) root.findViewById(R.id.BtLL_DesplConfigCaptMicro);
            View audioSectionButton = (LinearLayout) root.findViewById(R.id.BtLL_DesplConfigReproducAudio);

            expandSelecIdio = root.findViewById(R.id.BtIV_DesplConfigSelecIdio);
            expandPropi = root.findViewById(R.id.BtIV_DesplConfigPropi);
            expandCaptMicro = root.findViewById(R.id.BtIV_DesplConfigCaptMicro);
            reproAudioArrow = root.findViewById(R.id.BtIV_DesplConfigReproducAudio);
            langSectionLayout = root.findViewById(R.id.LL_DesplConfigSelecIdio);
            propSectionLayout = root.findViewById(R.id.LL_DesplConfigPropi);
            micSectionLayout = root.findViewById(R.id.LL_DesplConfigCaptMicro);
            audioSectionLayout = root.findViewById(R.id.LL_DesplConfigReproducAudio);

            View saveButton = (Button) root.findViewById(R.id.DialogConfig_BtGuardar);
            View cancelButton = (Button) root.findViewById(R.id.DialogConfig_BtCancelar);

            langSectionButton.setOnClickListener(new DialogActionListener(this, 21));
            propSectionButton.setOnClickListener(new DialogActionListener(this, 25));
            micSectionButton.setOnClickListener(new DialogActionListener(this, 26));
            audioSectionButton.setOnClickListener(new DialogActionListener(this, 27));

            try {
                Spinner languageSpinner = (Spinner) root.findViewById(R.id.DialogConfig_SelecIdioma);
                languageSpinner.setAdapter(new OptionsAdapter(activity, languageIds));
                languageSpinner.setSelection(langIndex);
                languageSpinner.setOnItemSelectedListener(
                        new SpinnerSelectionListener(this, 0));
            } catch (Exception error) {
                ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig 1",
                        Log.getStackTraceString(error));
            }

            try {
                navBarSwitch = (SwitchCompat) root.findViewById(R.id.BtSwitch_OcultarBarraNavega);
                if (navBarSetting == 0) {
                    navBarSwitch.setChecked(false);
                } else {
                    navBarSwitch.setChecked(true);
                }
                navBarSwitch.setOnClickListener(new DialogActionListener(this, 28));
            } catch (Exception error) {
                ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig 2",
                        Log.getStackTraceString(error));
            }

            try {
                // The names line up by index with getFontAssets, so the selected position can be
                // stored directly as tipoFontApp or fontText.
                String[] fontNames = new String[]{"Default", "Caveat", "Dancing Script", "Henny Penny",
                        "Indie Flower", "Italianno", "Kalam", "Kaushan Script", "Marck Script", "Pacifico",
                        "Parisienne"};
                StringListHolder fontList = new StringListHolder();
                fontList.setItems(fontNames);
                Spinner appFontSpinner = (Spinner) root.findViewById(R.id.DialogConfig_SpSelecTipografiaApp);
                appFontSpinner.setAdapter(new OptionsAdapter(this, fontList));
                appFontSpinner.setSelection(tipoFontApp);
                appFontSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 1));
            } catch (Exception error) {
                ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig 3",
                        Log.getStackTraceString(error));
            }

            testAppTextView = (TextView) root.findViewById(R.id.DialogConfig_TvTextoTestApp);
            testAppTextView.setTextSize(28.0F);
            applyTestAppFont();

            try {
                tamTextValue = (TextView) root.findViewById(R.id.Tv_TamText);
                // The size label shows the current value, and the bar's progress is offset by 10.
                // Example: textSize 28 gives progress 18, so progress 0 stands for size 10.
                tamTextValue.setText(String.valueOf("" + textSize));
                SeekBar seekBar = (SeekBar) root.findViewById(R.id.SB_TamText);
                seekBar.setProgress(textSize - 10);
                seekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
            } catch (Exception error) {
                ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig 5",
                        Log.getStackTraceString(error));
            }

            try {
                String[] fontNames = new String[]{"Default", "Caveat", "Dancing Script", "Henny Penny",
                        "Indie Flower", "Italianno", "Kalam", "Kaushan Script", "Marck Script", "Pacifico",
                        "Parisienne"};
                StringListHolder fontList = new StringListHolder();
                fontList.setItems(fontNames);
                Spinner textFontSpinner = (Spinner) root.findViewById(R.id.DialogConfig_SpSelecTipografia);
                textFontSpinner.setAdapter(new OptionsAdapter(this, fontList));
                textFontSpinner.setSelection(fontText);
                textFontSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 2));
            } catch (Exception error) {
                ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig 6",
                        Log.getStackTraceString(error));
            }

            testTextView = (TextView) root.findViewById(R.id.DialogConfig_TvTextoTest);
            testTextView.setTextSize(textSize);
            applyTestTextFont();

            try {
                micManualIcon = (ImageView) root.findViewById(R.id.Iv_ImgMicroManual);
                micAutoIcon = (ImageView) root.findViewById(R.id.Iv_ImgMicroAuto);
                // The selected capture mode is marked with a tinted background and the other icon
                // is left transparent. Tapping manual uses DialogActionListener type 29, and
                // tapping auto uses OptionClickListener type 0.
                if (captureMode == 0) {
                    micManualIcon.setBackgroundResource(R.color.AzulClaro_SemiTrans3);
                    micAutoIcon.setBackgroundResource(R.color.Trans);
                } else {
                    micManualIcon.setBackgroundResource(R.color.Trans);
                    micAutoIcon.setBackgroundResource(R.color.AzulClaro_SemiTrans3);
                }
                micManualIcon.setOnClickListener(new DialogActionListener(this, 29));
                micAutoIcon.setOnClickListener(new OptionClickListener(this, 0));
            } catch (Exception error) {
                ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig 7",
                        Log.getStackTraceString(error));
            }

            try {
                audioAutoIcon = (ImageView) root.findViewById(R.id.Iv_ImgReproduAudioAuto);
                audioManualIcon = (ImageView) root.findViewById(R.id.Iv_ImgReproduAudioManu);
                audioMutedIcon = (ImageView) root.findViewById(R.id.Iv_ImgReproduAudioAnulado);
                // The same tint marks the current audio mode: 0 auto, 1 manual, 2 muted.
                // OptionClickListener types 1 to 3 handle the three icons.
                if (audioMode == 0) {
                    audioAutoIcon.setBackgroundResource(R.color.AzulClaro_SemiTrans3);
                    audioManualIcon.setBackgroundResource(R.color.Trans);
                    audioMutedIcon.setBackgroundResource(R.color.Trans);
                } else if (audioMode == 1) {
                    audioAutoIcon.setBackgroundResource(R.color.Trans);
                    audioManualIcon.setBackgroundResource(R.color.AzulClaro_SemiTrans3);
                    audioMutedIcon.setBackgroundResource(R.color.Trans);
                } else if (audioMode == 2) {
                    audioAutoIcon.setBackgroundResource(R.color.Trans);
                    audioManualIcon.setBackgroundResource(R.color.Trans);
                    audioMutedIcon.setBackgroundResource(R.color.AzulClaro_SemiTrans3);
                }
                audioAutoIcon.setOnClickListener(new OptionClickListener(this, 1));
                audioManualIcon.setOnClickListener(new OptionClickListener(this, 2));
                audioMutedIcon.setOnClickListener(new OptionClickListener(this, 3));
            } catch (Exception error) {
                ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig 8",
                        Log.getStackTraceString(error));
            }

            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(root);
                if (currentDialog != null) {
                    currentDialog.dismiss();
                    currentDialog = null;
                }
                currentDialog = builder.create();
                currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                currentDialog.show();
            } catch (Exception error) {
                ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig 10", Log.getStackTraceString(error));
            }

            closeButton.setOnClickListener(new DialogActionListener(this, 22));
            cancelButton.setOnClickListener(new DialogActionListener(this, 23));
            saveButton.setOnClickListener(new DialogActionListener(this, 24));
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:DialogConfig", Log.getStackTraceString(error));
        }
    }

    /**
     * App information dialog in the shared slot. DialogActionListener types 8 to 11 handle the
     * info text, close, contact and remove-ads entries.
     */
    public final void showInfoAppDialog() {
        logEvent("DialogInfoApp");
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
            View root = inflater.inflate(R.layout.dialog_infoapp,
                    (ViewGroup) findViewById(R.id.DialogInfoApp));

            ImageView closeButton = (ImageView) root.findViewById(R.id.BtIV_DialogCerrar);
            View infoButton = (TextView) root.findViewById(R.id.Dialog_TvInfoApp);
            View contactButton = (TextView) root.findViewById(R.id.DialogInfoApp_LLContact);
            View removeAdsButton = (TextView) root.findViewById(R.id.DialogInfoApp_LLQuitarPubli);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(root);
            if (currentDialog != null) {
                currentDialog.dismiss();
                currentDialog = null;
            }

            currentDialog = builder.create();
            currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            currentDialog.show();

            infoButton.setOnClickListener(new DialogActionListener(this, 8));
            closeButton.setOnClickListener(new DialogActionListener(this, 9));
            contactButton.setOnClickListener(new DialogActionListener(this, 10));
            removeAdsButton.setOnClickListener(new DialogActionListener(this, 11));
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:DialogInfoApp", Log.getStackTraceString(error));
        }
    }

    /**
     * Opens this app's own store entry, number 4 in openStore.
     */
    public void ActualizarApp(View view) {
        openStore(4);
    }

    /**
     * Both clear buttons stop background actions first, restore the layout with their own window's
     * mode, then clear that window.
     */
    public void BtBorrar1(View view) {
        try {
            stopBackgroundActions(); // DetPosAccSegPlano
            showDefaultLayout(1);
            clearText(1);
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:BtBorrar1",
                    Log.getStackTraceString(error));
        }
    }

    public void BtBorrar2(View view) {
        try {
            stopBackgroundActions(); // DetPosAccSegPlano
            showDefaultLayout(2);
            clearText(2);
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:BtBorrar2",
                    Log.getStackTraceString(error));
        }
    }

    /**
     * Only sends when window 1 holds user text, not its placeholder or an empty field.
     */
    public void BtEnviarA1(View view) {
        showDefaultLayout(1);
        if (!vent1Placeholder && text1.getText() != null && text1.getText().length() > 0) {
            sendText(1);
        }
    }

    /**
     * Restores the last result when one is pending; otherwise marks window 1 as the input and
     * translates it. BtRefresh2 below does the same for window 2.
     */
    public void BtRefresh1(View view) {
        logEvent("Click_BtRefresh1");
        try {
            showDefaultLayout(1);
            vent2Layout.setVisibility(View.VISIBLE);
            if (autoAdPublisher != null) {
                autoAdPublisher.setAdVisible(true);
            }

            if (pending1) {
                restoreTranslation(1);
            } else {
                stopBackgroundActions(); // DetPosAccSegPlano
                isVent2Selected = false;
                translate(1);
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:BtRefresh1",
                    Log.getStackTraceString(error));
        }
    }

    public void BtRefresh2(View view) {
        logEvent("Click_BtRefresh2");
        try {
            showDefaultLayout(2);
            vent1Layout.setVisibility(View.VISIBLE);
            if (autoAdPublisher != null) {
                autoAdPublisher.setAdVisible(true);
            }

            if (pending2) {
                restoreTranslation(2);
            } else {
                stopBackgroundActions(); // DetPosAccSegPlano
                isVent2Selected = true;
                translate(2);
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:BtRefresh2",
                    Log.getStackTraceString(error));
        }
    }

    public void GSAGP(View view) {
    }

    public void PopUpBtMenuOp(View view) {
        logEvent("Click_PopUpBtMenuOp");

        // Shows the options menu anchored to the tapped view, after restoring the default layout.
        try {
            // Restaurar la vista por defecto
            showDefaultLayout(0);

            // Menú emergente anclado al botón pulsado
            PopupMenu popupMenu = new PopupMenu(activity, view);

            // Usar reflexión para activar los iconos
            boolean inflationFailed = true;
            // Reflection reaches the popup's internal helper so that icons show next to the menu
            // items. Any of the five caught reflection errors leaves inflationFailed true, and the
            // menu is then inflated the normal way without forcing icons.
            try {
                Field mPopup = popupMenu.getClass().getDeclaredField("mPopup");
                mPopup.setAccessible(true);
                Object menuPopupHelper = mPopup.get(popupMenu);
                if (menuPopupHelper != null) {
                    Method setForceIcons = menuPopupHelper.getClass().getDeclaredMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                }
                popupMenu.inflate(R.menu.popup_menuop);
                inflationFailed = false;
            } catch (NoSuchFieldException error) {
                ErrorLog.log("Error_LanguageTranslatorFast:PopUpBtMenuOp 1", Log.getStackTraceString(error));
            } catch (IllegalAccessException error) {
                ErrorLog.log("Error_LanguageTranslatorFast:PopUpBtMenuOp 2", Log.getStackTraceString(error));
            } catch (IllegalArgumentException error) {
                ErrorLog.log("Error_LanguageTranslatorFast:PopUpBtMenuOp 3", Log.getStackTraceString(error));
            } catch (NoSuchMethodException error) {
                ErrorLog.log("Error_LanguageTranslatorFast:PopUpBtMenuOp 4", Log.getStackTraceString(error));
            } catch (InvocationTargetException error) {
                ErrorLog.log("Error_LanguageTranslatorFast:PopUpBtMenuOp 5", Log.getStackTraceString(error));
            }

            // Inflar el menú si la reflexión falló
            if (inflationFailed) {
                // Inflating through the MenuInflater gives the same items as popupMenu.inflate, so
                // only the icons differ from the reflection path.
                MenuInflater inflater = popupMenu.getMenuInflater();
                inflater.inflate(R.menu.popup_menuop, popupMenu.getMenu());
            }

            // Añadir un listener para gestionar las selecciones
            popupMenu.setOnMenuItemClickListener(new MenuItemListener(this, 0));

            // Mostrar el menú
            popupMenu.show();
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:PopUpBtMenuOp", Log.getStackTraceString(error));
        }
    }

    /**
     * Opens the terms-of-use address stored in string resources. A missing browser shows the
     * redirect error toast.
     */
    public void RedirTerminosUso(View view) {
        logEvent("RedirTerminosUso");
        try {
            // Crear el Intent para abrir el enlace en el navegador
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(activity.getString(R.string.Url_RedirTerminosUso)));
            try {
                activity.startActivity(intent);
            } catch (Exception error) {
                Toast.makeText(getBaseContext(), activity.getString(R.string.GTextToast_ErrorRedirigirApp), Toast.LENGTH_LONG).show();
                ErrorLog.log("Error_LanguageTranslatorFast:RedirTerminosUso 1", Log.getStackTraceString(error));
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:RedirTerminosUso", Log.getStackTraceString(error));
        }
    }

    public void RedirVideoTutoriaWeb(View view) {
        logEvent("RedirVideoTutoriaWeb");
        try {
            // Crear el Intent para abrir el enlace en el navegador
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(activity.getString(R.string.Url_RedirVideoTuto)));
            try {
                activity.startActivity(intent);
            } catch (Exception error) {
                Toast.makeText(getBaseContext(), activity.getString(R.string.GTextToast_ErrorRedirigirApp), Toast.LENGTH_LONG).show();
                ErrorLog.log("Error_LanguageTranslatorFast:RedirVideoTutoriaWeb 1", Log.getStackTraceString(error));
            }
        } catch (Exception error) {
            ErrorLog.log("Error_LanguageTranslatorFast:RedirVideoTutoriaWeb", Log.getStackTraceString(error));
        }
    }

    /**
     * Three or more stars send the user to the store entry. A lower rating shows a thank-you toast
     * and closes the rating dialog.
     */
    public void ValorarApp(View view) {
        if (ratingStars >= 3) {
            openStore(4);
        } else {
            Toast.makeText(activity, activity.getString(R.string.GToast_GraciasValorarApp), Toast.LENGTH_LONG).show();
            if (ratingDialog != null) {
                ratingDialog.dismiss();
                ratingDialog = null;
            }
        }
    }

    /**
     * Each Visit handler passes a fixed app number to openStore, which turns it into a store or
     * web address.
     */
    public void VisitCalendarNotes(View view) {
        openStore(6);
    }

    public void VisitCamTraductor(View view) {
        openStore(5);
    }

    public void VisitCryptApp(View view) {
        openStore(1);
    }

    public void VisitFlashLight(View view) {
        openStore(7);
    }

    public void VisitInstantTraductor(View view) {
        openStore(3);
    }

    public void VisitLanguageTranslatorFast(View view) {
        openStore(4);
    }

    public void VisitNoteApp(View view) {
        openStore(8);
    }

    public void VisitXplorApp(View view) {
        openStore(2);
    }
}
