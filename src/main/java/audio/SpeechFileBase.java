/*
 * The engine is built in the constructor and reports readiness through onInit. speak checks
 * readiness and the language, then synthesizes to a fixed file. The engine's callbacks go through
 * report to the UI thread, where a finished file is handed to the matching player. A voice install
 * is tied to request code 10 plus status, and handleActivityResult rebuilds the engine when that
 * code comes back. shutdown clears ready, so speak reports -2 until a new engine's onInit
 * succeeds.
 */
package audio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import java.io.File;
import java.util.Locale;

import logging.ErrorLog;
import player.AudioStateListenerBase;
import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;
import talnelio.InstantTraductorLight.R;

/**
 * Text to speech into the audio file that the share code sends: status 1 the original text
 * (ITAOrig), 2 the translation (ITATraduc). The file, once made, is played by the activity's
 * speakerVoice1 or speakerVoice2. States to onState: 1 generating, 2 done, -1 the file could not
 * be made, -2 no voice for the language, -3 stopped.
 */
public abstract class SpeechFileBase extends UtteranceProgressListener implements TextToSpeech.OnInitListener {
    public final Activity activity;
    public final int status;
    public TextToSpeech tts = null;
    public boolean ready = false;

    public SpeechFileBase(Activity activity, int status) {
        this.activity = activity;
        this.status = status;
        // The engine is created while this constructor runs, before any subclass constructor body.
        // Readiness arrives later, through onInit.
        initTts();
    }

    public abstract void onState(int state);

    public final void initTts() {
        try {
            tts = new TextToSpeech(activity, this);
            tts.setOnUtteranceProgressListener(this);
        } catch (Exception e) {
            ErrorLog.log("Error_MyTTS:IniTTS", Log.getStackTraceString(e));
        }
    }

    @Override
    public final void onInit(int result) {
        // Any result other than SUCCESS leaves ready false, and speak then reports -2.
        ready = result == TextToSpeech.SUCCESS;
    }

    public final File audioFile() {
        // The path is the manager's audio directory, a slash, the ITAOrig or ITATraduc string,
        // then the mp3 string. Any status other than 1 picks the translation name.
        return new File(LanguageTranslatorFast_Activity.appManager.audioDir + "/"
                + activity.getString(status == 1 ? R.string.ITAOrig : R.string.ITATraduc)
                + activity.getString(R.string.mp3));
    }

    public final void speak(String text, String lang) {
        try {
            if (!ready) {
                onState(-2);
                return;
            }
            int langResult = tts.setLanguage(Locale.forLanguageTag(lang));
            // Missing voice data reports -2 and opens the system install screen. The request code
            // (11 for status 1) lets handleActivityResult tell which instance asked.
            if (langResult == TextToSpeech.LANG_MISSING_DATA) {
                onState(-2);
                activity.startActivityForResult(new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA), 10 + status);
                return;
            }
            if (langResult == TextToSpeech.LANG_NOT_SUPPORTED) {
                onState(-2);
                return;
            }
            File file = audioFile();
            // Creates the audio directory, if needed, before the engine writes the file.
            file.getParentFile().mkdirs();
            // State 1 is sent before the engine is asked, so a refused request is followed at once
            // by -1.
            onState(1);
            // The utterance id is the status, for example "2". The callbacks report through this
            // instance and do not read that id.
            if (tts.synthesizeToFile(text, new Bundle(), file, String.valueOf(status)) != TextToSpeech.SUCCESS) {
                onState(-1);
            }
        } catch (Exception e) {
            ErrorLog.log("Error_MyTTS:GenerarArchAudio", Log.getStackTraceString(e));
            onState(-1);
        }
    }

    /* After the voice data install that speak started, the engine is made anew to see it */
    public final void handleActivityResult(int requestCode, int resultCode) {
        try {
            // Only this instance's own request code rebuilds the engine, and resultCode is not
            // read.
            if (requestCode == 10 + status) {
                shutdown();
                initTts();
            }
        } catch (Exception e) {
            ErrorLog.log("Error_MyTTS:ResultadoActividad", Log.getStackTraceString(e));
        }
    }

    public final void stop() {
        try {
            if (tts != null) {
                tts.stop();
            }
        } catch (Exception e) {
            ErrorLog.log("Error_MyTTS:Detener", Log.getStackTraceString(e));
        }
    }

    public final void shutdown() {
        try {
            // ready is cleared first, so a speak between shutdown and the next onInit reports -2
            // instead of using a released engine.
            ready = false;
            if (tts != null) {
                tts.stop();
                tts.shutdown();
                tts = null;
            }
        } catch (Exception e) {
            ErrorLog.log("Error_MyTTS:Cerrar", Log.getStackTraceString(e));
        }
    }

    @Override
    public final void onStart(String utteranceId) {
    }

    @Override
    public final void onDone(String utteranceId) {
        report(2);
    }

    @Override
    public final void onError(String utteranceId) {
        report(-1);
    }

    @Override
    public final void onStop(String utteranceId, boolean interrupted) {
        // Reached when stop interrupts a synthesis, and reported as -3.
        report(-3);
    }

    /* The engine calls back on its own thread: the state goes to the views on the main thread */
    public final void report(int state) {
        // onState runs before playback, so the view's icon is reset first. Only state 2 plays the
        // file: speakerVoice1 for status 1, speakerVoice2 otherwise.
        activity.runOnUiThread(() -> {
            try {
                onState(state);
                if (state == 2) {
                    // The cast requires the constructor's activity to be the translator activity.
                    // Otherwise the exception is caught below and logged.
                    LanguageTranslatorFast_Activity main = (LanguageTranslatorFast_Activity) activity;
                    AudioStateListenerBase voice = status == 1 ? main.speakerVoice1 : main.speakerVoice2;
                    if (voice != null) {
                        voice.play(audioFile().getPath());
                    }
                }
            } catch (Exception e) {
                ErrorLog.log("Error_MyTTS:EstAudio", Log.getStackTraceString(e));
            }
        });
    }
}
