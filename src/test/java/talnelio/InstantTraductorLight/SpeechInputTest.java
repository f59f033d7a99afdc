/*
 * Robolectric tests of the lower pane's microphone button in its two capture modes. With
 * captureMode 1, a tap starts the system speech-recognition activity in the pane's language, and
 * its result is fed back through receiveResult. With captureMode 0, a tap first requests
 * RECORD_AUDIO; once the permission is granted, a tap drives a SpeechRecognizer whose partial and
 * final results are triggered by hand. In both modes the recognised text lands in text2 and is
 * handed to translation, which is seen in lastText1. A double tap opens the capture-mode popup
 * instead, and a refused permission leads to a message and then to an explanatory dialog on the
 * next tap.
 */
package talnelio.InstantTraductorLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSpeechRecognizer;

public class SpeechInputTest extends AppTestBase {
    /**
     * Taps go back to back with no looper time between them, so two taps count as a double tap;
     * 500 ms of main-looper time then runs what they scheduled.
     */
    static void tapMic(LanguageTranslatorFast_Activity activity, int taps) {
        for (int i = 0; i < taps; i++) activity.findViewById(R.id.InstantTraductor_BtMicroIdio2).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /**
     * Builds the bundle a recognition listener receives: a one-element list under
     * RESULTS_RECOGNITION, used here for partial and final results alike.
     */
    static Bundle heard(String text) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(text)));
        return bundle;
    }

    @Test
    public void oldModeAsksTheSystemRecogniserInThePaneLanguageAndItsResultFillsThePaneAndTranslates() {
        LanguageTranslatorFast_Activity activity = launch();
        activity.captureMode = 1;
        tapMic(activity, 1);
        // The intent the tap started is passed back unchanged to receiveResult, which finds the
        // request by that intent and delivers the result to the activity.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        assertEquals(activity.dstLang, asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // One recognition hypothesis under EXTRA_RESULTS, as the recognizer activity returns it.
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("good morning")));
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, result);
        assertEquals("good morning", activity.text2.getText().toString());
        assertEquals("translate(2) took the dictated text", "good morning", activity.lastText1);
        assertTrue("the translation ends before the next test", waitFor(() -> activity.processingDialog == null));
    }

    @Test
    public void newModeAsksForTheMicrophoneThenShowsPartialTextAndTranslatesTheFinalTextWhenTappedAgain() {
        LanguageTranslatorFast_Activity activity = launch();
        activity.captureMode = 0;
        tapMic(activity, 1);
        // Without the permission, the first tap only requests RECORD_AUDIO and leaves voiceHelper
        // null.
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertNull("nothing is captured before the permission", activity.voiceHelper);

        // The grant on the application shadow makes later permission checks pass, and the callback
        // with request code 2 lets the activity react to it.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.onRequestPermissionsResult(2, new String[] {Manifest.permission.RECORD_AUDIO}, new int[] {PackageManager.PERMISSION_GRANTED});
        tapMic(activity, 1);
        // The recognizer may not exist right after the tap, so it is polled for before its
        // recognizer intent's language is checked.
        assertTrue(waitFor(() -> ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null));
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertEquals(activity.dstLang, shadowOf(recognizer).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals(R.drawable.img_btmicro_activo, shadowOf(activity.micButton2.getDrawable()).getCreatedFromResId());

        // A partial result shows in text2 at once; the final result then replaces it, while
        // capture keeps listening.
        shadowOf(recognizer).triggerOnPartialResults(heard("good"));
        assertTrue("partial text shows", waitFor(() -> "good".contentEquals(activity.text2.getText())));
        shadowOf(recognizer).triggerOnResults(heard("good morning"));
        assertTrue(waitFor(() -> "good morning".contentEquals(activity.text2.getText())));
        assertTrue("capture goes on until tapped again", activity.voiceHelper.listening);

        // The second tap stops capture and translates the final text, and the icon returns to the
        // idle microphone.
        tapMic(activity, 1);
        assertTrue(waitFor(() -> "good morning".equals(activity.lastText1)));
        assertFalse(activity.voiceHelper.listening);
        assertEquals(R.drawable.img_btmicro, shadowOf(activity.micButton2.getDrawable()).getCreatedFromResId());
        assertTrue("the translation ends before the next test", waitFor(() -> activity.processingDialog == null));
    }

    @Test
    public void doubleTapOpensTheCaptureModeMenuWhoseChoiceIsKept() {
        LanguageTranslatorFast_Activity activity = launch();
        activity.captureMode = 0;
        tapMic(activity, 2);
        // No recognizer activity was started by the two taps; only the popup opened.
        assertNull("a double tap starts no capture", shadowOf(activity).getNextStartedActivity());
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(menu.getMenu().findItem(R.id.Opc_CaptMicroManual));
        // Choosing the auto item sets captureMode to 1 and stores "1" under CaptAudio in the
        // settings.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.Opc_CaptMicroAuto));
        assertEquals(1, activity.captureMode);
        assertEquals("1", LanguageTranslatorFast_Activity.appManager.settings.get("CaptAudio"));
    }

    @Test
    public void aRefusedMicrophoneIsToldAndTheNextTapExplainsWhyItIsNeeded() {
        LanguageTranslatorFast_Activity activity = launch();
        activity.captureMode = 0;
        tapMic(activity, 1);
        // After the denial, the main looper is idled so the message view can appear; withText
        // counts the views in the window holding the denial text.
        activity.onRequestPermissionsResult(2, new String[] {Manifest.permission.RECORD_AUDIO}, new int[] {PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertEquals(1, withText(activity.getWindow().getDecorView(), activity.getString(R.string.GPermCocedido_No_CapAudio)).size());
        // The next tap opens permissionRequester's dialog with the explanation text and still
        // starts no capture.
        tapMic(activity, 1);
        assertTrue(activity.permissionRequester.dialog.isShowing());
        assertEquals(1, withText(activity.permissionRequester.dialog.getWindow().getDecorView(), activity.getString(R.string.GInfo_SolicPerm_CapAudio)).size());
        assertNull(activity.voiceHelper);
    }
}
