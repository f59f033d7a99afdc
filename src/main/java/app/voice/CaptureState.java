/*
 * Wraps one Android SpeechRecognizer and records its callbacks in public fields that CaptureAction
 * reads. status follows the recognition phases, partial holds the best hypothesis, and running is
 * true from start until a result, an error or destroy. start creates the recognizer when none
 * exists and listens with partial results on. restart and destroy release it, so the next start
 * builds a new one. The callbacks only set fields.
 */
package app.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;

import java.util.ArrayList;

import logging.ErrorLog;

/**
 * Sesion de reconocimiento de voz. status: 0 inicial, 3 listo para hablar, 4 hablando,
 * 5 fin de voz, 7 texto parcial (pending si aun no se mostro), 8 texto final, negativo = -error.
 * text guarda lo ya reconocido en la sesion y partial lo que se esta reconociendo.
 */
public class CaptureState implements RecognitionListener {

    public final Activity context;
    public SpeechRecognizer recognizer;
    public boolean running = false;
    public int status = 0;
    public boolean pending = false;
    public String text = "";
    public String partial = "";

    public CaptureState(Activity context) {
        this.context = context;
    }

    /* Hilo principal */
    public void start(String language, String callingPackage) {
        try {
            // The recognizer is reused across starts and created only when none exists, for
            // example after destroy.
            if (this.recognizer == null) {
                this.recognizer = SpeechRecognizer.createSpeechRecognizer(this.context);
                this.recognizer.setRecognitionListener(this);
            }
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
            // Partial results drive onPartialResults, which fills partial while the user is still
            // speaking.
            intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, callingPackage);
            // Cleared before listening, so text from the previous session does not carry into this
            // one.
            this.partial = "";
            // Set here as well as in onReadyForSpeech, so status is current before the first
            // callback arrives.
            this.status = 3;
            this.running = true;
            this.recognizer.startListening(intent);
        } catch (Exception e) {
            // A failed start reports status -1, the same value onError gives for error code 1.
            this.running = false;
            this.status = -1;
            ErrorLog.log("Error_TransVozFacil:IniCaptVoz", Log.getStackTraceString(e));
        }
    }

    /* Hilo principal */
    public void stop() {
        try {
            if (this.recognizer != null) {
                this.recognizer.stopListening();
            }
        } catch (Exception e) {
            ErrorLog.log("Error_TransVozFacil:DetenerCaptVoz", Log.getStackTraceString(e));
        }
    }

    /* Desde cualquier hilo: el reconocedor se vuelve a crear en el siguiente start */
    public void restart() {
        try {
            this.status = 0;
            // The release itself is posted to the main thread. status drops to 0 at once, but
            // running stays as it was until the posted destroy runs.
            new Handler(Looper.getMainLooper()).post(this::destroy);
        } catch (Exception e) {
            ErrorLog.log("Error_TransVozFacil:ReiniciarCaptVoz", Log.getStackTraceString(e));
        }
    }

    public void destroy() {
        try {
            this.running = false;
            if (this.recognizer != null) {
                this.recognizer.destroy();
                this.recognizer = null;
            }
        } catch (Exception e) {
            ErrorLog.log("Error_TransVozFacil:LiberarCaptVoz", Log.getStackTraceString(e));
        }
    }

    public void onReadyForSpeech(Bundle params) {
        this.status = 3;
    }

    public void onBeginningOfSpeech() {
        this.status = 4;
    }

    public void onRmsChanged(float rmsdB) {
    }

    public void onBufferReceived(byte[] buffer) {
    }

    public void onEndOfSpeech() {
        this.status = 5;
    }

    public void onError(int error) {
        this.running = false;
        // Errors are stored negated, so error code 7 gives status -7 and stays apart from the
        // positive phases.
        this.status = -error;
    }

    public void onResults(Bundle results) {
        // text is not changed here. CaptureAction folds partial into text when it sees status 8.
        this.readText(results);
        this.running = false;
        this.status = 8;
    }

    public void onPartialResults(Bundle partialResults) {
        // A missing or empty result leaves partial, pending and status as they were.
        if (this.readText(partialResults)) {
            this.pending = true;
            this.status = 7;
        }
    }

    public void onEvent(int eventType, Bundle params) {
    }

    private boolean readText(Bundle bundle) {
        ArrayList<String> texts = bundle == null ? null : bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // Only the first hypothesis is kept, and a null first entry counts as no result.
        if (texts == null || texts.isEmpty() || texts.get(0) == null) {
            return false;
        }
        this.partial = texts.get(0);
        return true;
    }
}
