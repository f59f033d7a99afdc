/*
 * Runs one step of voice capture against the helper's shared CaptureState, chosen by index. It
 * copies recognized text into helper.pendingText, starts or stops listening, and reports a state
 * to helper.onCaptureState. busy is cleared after steps 0 and 2, when there is no session, and on
 * any exception.
 */
package app.voice;

import android.util.Log;

import ads.TranslatorVoiceHelper;
import logging.ErrorLog;

/**
 * Paso de la captura de voz en el hilo principal, puesto por WorkerThread:
 * 0 inicia una captura nueva, 1 muestra el texto parcial, 2 guarda el texto final y vuelve a
 * escuchar, 3 termina la captura, 4 deja de escuchar.
 */
public class CaptureAction implements Runnable {

    public final TranslatorVoiceHelper helper;
    public final int index;

    public CaptureAction(TranslatorVoiceHelper helper, int index) {
        this.helper = helper;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            CaptureState capture = this.helper.speechCapture;
            // With no capture session, no step runs and busy is released.
            if (capture == null) {
                this.helper.busy = false;
                return;
            }
            switch (this.index) {
                case 0:
                    // A new capture starts from empty text on both the session and the helper.
                    capture.text = "";
                    capture.partial = "";
                    this.helper.pendingText = "";
                    capture.start(this.helper.sourceLang, this.helper.text);
                    this.helper.busy = false;
                    this.helper.onCaptureState(1, 0);
                    break;
                case 1:
                    capture.pending = false;
                    // Joins saved text and partial text. trim drops the extra space when one side
                    // is empty, so "" and "hola" give "hola".
                    this.helper.pendingText = (capture.text + " " + capture.partial).trim();
                    this.helper.onCaptureState(2, 0);
                    break;
                case 2:
                    // Only a final result (status 8) folds the partial text into the saved text.
                    // On any other status the partial text is lost, because start clears it.
                    if (capture.status == 8) {
                        capture.text = (capture.text + " " + capture.partial).trim();
                    }
                    this.helper.pendingText = capture.text;
                    capture.start(this.helper.sourceLang, this.helper.text);
                    this.helper.busy = false;
                    this.helper.onCaptureState(3, 0);
                    break;
                case 3:
                    // The partial text is added to the final text and then cleared, so a later
                    // join cannot add it twice.
                    this.helper.pendingText = (capture.text + " " + capture.partial).trim();
                    capture.text = this.helper.pendingText;
                    capture.partial = "";
                    capture.pending = false;
                    this.helper.listening = false;
                    this.helper.onCaptureState(4, 2);
                    break;
                default:
                    // Any index outside 0 to 3 only asks the recognizer to stop and reports no
                    // state.
                    capture.stop();
                    break;
            }
        } catch (Exception e) {
            this.helper.busy = false;
            ErrorLog.log("Error_TransVozFacil:EstCaptVoz", Log.getStackTraceString(e));
        }
    }
}
