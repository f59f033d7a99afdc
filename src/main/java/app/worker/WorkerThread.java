/*
 * Runs one background job, chosen by the task number and fed the single argument object, which
 * each branch casts to the type it needs. Task 0 sends a ping built from a map of query
 * parameters. Task 1 hands a string to a us instance. Task 2 makes up to four calls on an activity
 * and sets its libState, and task 3 drives a voice capture polling loop. Task 4 runs
 * AppUpdateManager.checkLastVersion, and any other value runs TranslationClient.loadConfig.
 * Branches 2, 3, 4 and the default log exceptions thrown inside their try blocks rather than
 * letting them end the thread.
 */
package app.worker;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.internal.ads.us;

import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

import logging.ErrorLog;

import ads.TranslationClient;
import ads.AppUpdateManager;
import ads.PetHttpListener;
import ads.TranslatorVoiceHelper;

import app.voice.CaptureState;
import app.voice.CaptureAction;

public final class WorkerThread extends Thread {

    public final int task;
    public final Object argument;

    /**
     * Nothing runs until start is called. argument must be of the type the chosen branch casts it
     * to.
     */
    public WorkerThread(int task, Object argument) {
        this.task = task;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.task) {
            case 0:
                // The argument must be a Map of String keys to String values. Each entry becomes
                // one query parameter appended to the fixed ping address, in the map's iteration
                // order.
                Map map = (Map) this.argument;
                Uri.Builder builder = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
                for (String str : (Set<String>) map.keySet()) {
                    builder.appendQueryParameter(str, (String) map.get(str));
                }
                String url = builder.build().toString();
                try {
                    // Only the response code is read. A code outside 200 to 299 is logged as a
                    // warning and not retried, and the finally block disconnects whether or not
                    // reading the code throws.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        int responseCode = httpURLConnection.getResponseCode();
                        if (responseCode < 200 || responseCode >= 300) {
                            StringBuilder sb = new StringBuilder(String.valueOf(url).length() + 65);
                            sb.append("Received non-success response code ");
                            sb.append(responseCode);
                            sb.append(" from pinging URL: ");
                            sb.append(url);
                            Log.w("HttpUrlPinger", sb.toString());
                        }
                        return;
                    } finally {
                        httpURLConnection.disconnect();
                    }
                } catch (IndexOutOfBoundsException e) {
                    String message = e.getMessage();
                    StringBuilder sb2 = new StringBuilder(String.valueOf(url).length() + 32 + String.valueOf(message).length());
                    sb2.append("Error while parsing ping URL: ");
                    sb2.append(url);
                    sb2.append(". ");
                    sb2.append(message);
                    Log.w("HttpUrlPinger", sb2.toString(), e);
                    return;
                } catch (IOException | RuntimeException e) {
                    String message = e.getMessage();
                    StringBuilder sb2 = new StringBuilder(String.valueOf(url).length() + 27 + String.valueOf(message).length());
                    sb2.append("Error while pinging URL: ");
                    sb2.append(url);
                    sb2.append(". ");
                    sb2.append(message);
                    Log.w("HttpUrlPinger", sb2.toString(), e);
                    return;
                }
            case 1:
                // The argument must be a String.
                new us(null).l((String) this.argument);
                return;
            case 2:
                try {
                    PetHttpListener listener = new PetHttpListener(0, this);
                    int i = 1;
                    while (true) {
                        // Attempt 1 always runs; attempts 2 to 4 run only while spinnerValues
                        // returns false. If it returns true after the first call, exactly one call
                        // is made, and never more than four in all.
                        if (i <= 4 && (i == 1 || !LanguageTranslatorFast_Activity.spinnerValues((LanguageTranslatorFast_Activity) this.argument, listener))) {
                            // Each call gets the attempt number i and a text built from appName
                            // and the Id, Fabricante and ModeloDisp entries of deviceInfo.
                            LanguageTranslatorFast_Activity.backgroundThread((LanguageTranslatorFast_Activity) this.argument, listener, "InfoAppXaLiberarPubli", "{'NombApp':'" + LanguageTranslatorFast_Activity.appManager.appName + "','Id':'" + LanguageTranslatorFast_Activity.appManager.deviceInfo.get("Id") + "','Fabricante':'" + LanguageTranslatorFast_Activity.appManager.deviceInfo.get("Fabricante") + "','ModeloDisp':'" + LanguageTranslatorFast_Activity.appManager.deviceInfo.get("ModeloDisp") + "'}", i);
                            i++;
                        } else {
                            break;
                        }
                    }
                    // libState becomes 0 only when the body text equals OK; any other text, null
                    // included, gives 1. The result runnable is then posted to the activity's
                    // handler rather than run on this thread.
                    if ("OK".equals(listener.getBodyText())) {
                        ((LanguageTranslatorFast_Activity) this.argument).libState = 0;
                    } else {
                        ((LanguageTranslatorFast_Activity) this.argument).libState = 1;
                    }
                    ((LanguageTranslatorFast_Activity) this.argument).handler.post(((LanguageTranslatorFast_Activity) this.argument).resultRunnable);
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_LanguageTranslatorFast:HEnvInfoServXaLiberarPubli->Thread", Log.getStackTraceString(e));
                    return;
                }
            case 3:
                TranslatorVoiceHelper translatorVoiceHelper = (TranslatorVoiceHelper) this.argument;
                int waitCount = 0;
                // The handler and voice translator are set up before the loop reads speechCapture
                // or posts anything.
                translatorVoiceHelper.initHandler();
                translatorVoiceHelper.initVoiceTranslator();
                // mode: 0 at start, -1 after a capture was posted, 1 after a restart
                int mode = 0;
                // counts consecutive negative statuses before restarting the capture
                int retries = 0;
                try {
                    ErrorLog.trace();
                    // Loops until listening turns false. While busy is set, the loop only sleeps
                    // 333 ms. busy is set here whenever a runnable is posted and is never cleared
                    // in this method, so the posted work must clear it for the loop to go on.
                    while (translatorVoiceHelper.listening) {
                        if (translatorVoiceHelper.busy) {
                            SystemClock.sleep(333L);
                            continue;
                        }
                        CaptureState captureState = translatorVoiceHelper.speechCapture;
                        // With no capture state, setup is redone and the loop retries at once
                        // without sleeping.
                        if (captureState == null) {
                            translatorVoiceHelper.initVoiceTranslator();
                            continue;
                        }
                        boolean running = captureState.running;
                        CaptureAction captureAction = translatorVoiceHelper.stateThree;
                        int status;
                        // Since mode starts at 0, the first pass always posts stateOne. Later
                        // passes post stateOne again when capture is stopped with status 0, 1 or
                        // 2. Right after a restart (mode 1), stateThree is posted instead. Setting
                        // mode to -1 leaves only the status test to trigger further posts.
                        if (!running && (status = captureState.status) < 3 && status >= 0 || mode >= 0) {
                            ErrorLog.trace();
                            translatorVoiceHelper.busy = true;
                            if (mode == 1) {
                                translatorVoiceHelper.handler.post(captureAction);
                            } else {
                                translatorVoiceHelper.handler.post(translatorVoiceHelper.stateOne);
                            }
                            mode = -1;
                            retries = 0;
                            continue;
                        }
                        int currentStatus = captureState.status;
                        // Status 7 with pending set posts stateTwo without setting busy, then
                        // pauses 333 ms.
                        if (currentStatus == 7 && captureState.pending) {
                            ErrorLog.trace();
                            translatorVoiceHelper.handler.post(translatorVoiceHelper.stateTwo);
                            SystemClock.sleep(333L);
                            retries = 0;
                            continue;
                        }
                        // Status 8 posts stateThree and sets busy, so the loop waits until that
                        // work clears it.
                        if (currentStatus == 8) {
                            ErrorLog.trace();
                            translatorVoiceHelper.busy = true;
                            translatorVoiceHelper.handler.post(captureAction);
                            SystemClock.sleep(333L);
                            retries = 0;
                            continue;
                        }
                        // Negative statuses are counted without sleeping. On the pass where
                        // retries is already 4, the fifth since the last reset, capture is
                        // restarted and mode 1 makes the next non-busy pass post stateThree.
                        if (currentStatus < 0) {
                            ErrorLog.trace();
                            if (retries == 4) {
                                translatorVoiceHelper.speechCapture.restart();
                                SystemClock.sleep(10L);
                                retries = 0;
                                mode = 1;
                                continue;
                            }
                            retries++;
                            continue;
                        }
                        SystemClock.sleep(333L);
                    }
                    // After listening ends, stateFive is posted only if capture is still running.
                    CaptureState captureState2 = translatorVoiceHelper.speechCapture;
                    if (captureState2 != null && captureState2.running) {
                        translatorVoiceHelper.handler.post(translatorVoiceHelper.stateFive);
                    }
                    CaptureState captureState3 = translatorVoiceHelper.speechCapture;
                    if (captureState3 != null && captureState3.running) {
                        // Up to four 333 ms polls, about 1.3 s, wait for running to clear; if it
                        // clears, one more 333 ms pause follows. stateFour is posted whatever the
                        // outcome.
                        while (true) {
                            if (waitCount >= 4) {
                                break;
                            }
                            if (!translatorVoiceHelper.speechCapture.running) {
                                SystemClock.sleep(333L);
                                break;
                            }
                            SystemClock.sleep(333L);
                            waitCount++;
                        }
                    }
                    translatorVoiceHelper.handler.post(translatorVoiceHelper.stateFour);
                    ErrorLog.trace();
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_TransVozFacil:HIniCaptTransVoz", Log.getStackTraceString(e));
                    return;
                }
            case 4:
                try {
                    AppUpdateManager.checkLastVersion((AppUpdateManager) this.argument);
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_MLGA_GestorApps:HVerifExActUltVersApp->Thread", Log.getStackTraceString(e));
                    return;
                }
            // Any task number not listed, including negatives and values above 4, lands here, so
            // the argument must then be a TranslationClient.
            default:
                try {
                    TranslationClient.loadConfig((TranslationClient) this.argument);
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_MLTraduc_InstTraduc:HObtConfigServIT->Thread", Log.getStackTraceString(e));
                    return;
                }
        }
    }

    /**
     * The third argument is ignored; the result is the same as with the two-argument constructor.
     */
    public WorkerThread(int task, Object argument, int marker) {
        this.task = task;
        this.argument = argument;
    }
}
