/*
 * Each test starts from ready(), which waits for the translation client, clears the ad flag,
 * stores a consent status and waits for the client's routes to be configured. Text goes into a
 * pane through type(). Translation is triggered by the pane's button, the Enter key or paste, and
 * shown() polls the other pane until it holds the expected answer. Some tests point the client's
 * requests or domain at a local port with nothing listening, or at a socket that never answers.
 * These cover route fallback, refusal toasts and cancelling through the processing dialog.
 */
package talnelio.InstantTraductorLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ads.AppUpdateManager;
import ads.AutoAdPublisher;
import ads.TranslationClient;
import app.translate.TranslationRequest;
import app.worker.WorkerThread;

/* Translating text both ways through the app's translation client and the stand-in translation servers. */
public class TranslateTest extends AppTestBase {
    /** The started app with consent given and the translation config (ICXML) loaded from the stand-in. */
    private LanguageTranslatorFast_Activity ready() {
        LanguageTranslatorFast_Activity activity = launch();
        // Waits through up to three waitFor rounds for the client created by start-up.
        waitLonger(() -> activity.translationClient != null);
        // A static that an earlier test's ad flow may have left set; while set, translating does nothing
        AutoAdPublisher.forceShow = false;
        // Writes consent_status 3 into the UserMessagingPlatform shared preferences, the value
        // these tests translate under.
        activity.getSharedPreferences("UserMessagingPlatform", Context.MODE_PRIVATE).edit().putInt("consent_status", 3).commit();
        // All three must hold: both routes configured and the first route ready.
        assertTrue(waitLonger(() -> activity.translationClient.gfConfigured && activity.translationClient.ytConfigured && activity.translationClient.gfReady));
        return activity;
    }

    private static View button(LanguageTranslatorFast_Activity activity, int text, int index) {
        // Index selects among the views with that text in the main layout: 0 is the upper pane's
        // button, 1 the lower's.
        return withText(activity.findViewById(R.id.InstantTraductor), activity.getString(text)).get(index);
    }

    /** Taps a pane's translate button after the 3 s the app waits between two translations. */
    private static void tapTranslate(LanguageTranslatorFast_Activity activity, int pane) {
        // Zeroing translateBlockedUntil lifts the wait, so taps in one test can follow each other
        // at once.
        activity.translateBlockedUntil = 0;
        button(activity, R.string.GBtTraducir, pane - 1).performClick();
    }

    private static void type(TextView pane, String text) {
        // A touch-down at time 0 and point (0,0) reaches the pane before its text changes, as it
        // does when a user starts typing.
        pane.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        pane.setText(text);
    }

    /** waitFor, three times over: on a busy machine the requests to the stand-in take longer. */
    private static boolean waitLonger(java.util.function.BooleanSupplier condition) {
        // Short-circuits at the first success and gives false only if all three rounds time out.
        return waitFor(condition) || waitFor(condition) || waitFor(condition);
    }

    private static String shown(TextView pane, String expected) {
        // The wait's outcome is ignored; the text is returned either way, so a timeout shows up in
        // assertEquals as the text actually shown.
        waitLonger(() -> pane.getText().toString().trim().equals(expected));
        return pane.getText().toString().trim();
    }

    private static int deadPort() throws Exception {
        // Binding port 0 yields a free port, and try-with-resources closes the socket on return,
        // leaving that port with nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void translatesBothWaysWithEachPanesButton() {
        LanguageTranslatorFast_Activity activity = ready();
        type(activity.text1, "the dog drinks water");
        tapTranslate(activity, 1);
        // The processing dialog shows right after the tap and is null once the answer is
        // displayed.
        assertTrue(activity.processingDialog.isShowing());
        assertEquals("el perro bebe agua", shown(activity.text2, "el perro bebe agua"));
        assertNull(activity.processingDialog);
        type(activity.text2, "hola amigo");
        tapTranslate(activity, 2);
        assertEquals("hello friend", shown(activity.text1, "hello friend"));
        type(activity.text1, "thanks my friend");
        tapTranslate(activity, 1);
        assertEquals("gracias mi amigo", shown(activity.text2, "gracias mi amigo"));
    }

    @Test
    public void enterInPane2Translates() {
        LanguageTranslatorFast_Activity activity = ready();
        type(activity.text2, "el gato come pan");
        activity.text2.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("the cat eats bread", shown(activity.text1, "the cat eats bread"));
    }

    @Test
    public void pasteIntoPane2Translates() {
        LanguageTranslatorFast_Activity activity = ready();
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "la leche"));
        button(activity, R.string.GBtPegar, 0).performClick();
        assertEquals("la leche", activity.text2.getText().toString());
        assertEquals("the milk", shown(activity.text1, "the milk"));
    }

    @Test
    public void autoSourceIsDetected() {
        LanguageTranslatorFast_Activity activity = ready();
        // Choosing "auto" in pane 2's spinner reaches dstLang asynchronously, hence the wait.
        activity.spinner2.setSelection(activity.langAdapter2.catalog.indexOf("auto"));
        waitFor(() -> "auto".equals(activity.dstLang));
        type(activity.text2, "gracias amigo");
        tapTranslate(activity, 2);
        assertEquals("thanks friend", shown(activity.text1, "thanks friend"));
        assertTrue(standIn.received.toString(), standIn.received.contains("ObtIdioma {App=LanguageTranslatorFast, TextObtIdio=gracias amigo}"));
    }

    @Test
    public void webRoutesDownTheNextRouteAnswers() throws Exception {
        LanguageTranslatorFast_Activity activity = ready();
        TranslationClient client = activity.translationClient;
        // Route 0 now points at a dead port; the answer still comes through the next route, and
        // gfSkipRuns is set to 7.
        client.gfRequest = new TranslationRequest(0, "GET", "http://", "127.0.0.1:" + deadPort(), "/gf", "ie=UTF-8");
        type(activity.text2, "la casa");
        tapTranslate(activity, 2);
        assertEquals("the house", shown(activity.text1, "the house"));
        assertEquals("the first route rests for the next runs", 7, client.gfSkipRuns);
        // The second route is dead as well, yet the answer still arrives with the quotes kept.
        client.ytRequest = new TranslationRequest(1, "GET", "http://", "127.0.0.1:" + deadPort(), "/yf", "format=plain");
        type(activity.text2, "el 'libro'");
        tapTranslate(activity, 2);
        assertEquals("the maker's own route answers, its Key accepted", "the 'book'", shown(activity.text1, "the 'book'"));
    }

    @Test
    public void withHttpsConfiguredNoRequestFallsBackToPlainHttp() throws Exception {
        LanguageTranslatorFast_Activity activity = ready();
        AppUpdateManager manager = LanguageTranslatorFast_Activity.appManager;
        // Builds a second client from the app manager's settings, with 1 as the third argument,
        // and joins each WorkerThread whose argument is this client so its start-up work has
        // ended.
        TranslationClient https = new TranslationClient(manager, manager.appName, 1, manager.url1, manager.url2, manager.pathSuffix, activity.getCacheDir().getAbsolutePath());
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof WorkerThread && ((WorkerThread) thread).argument == https) thread.join();
        }
        // The new client read the same domain from the stored config, and its detectLanguage
        // returns null.
        assertEquals("the stored translation config", activity.translationClient.domain, https.domain);
        assertNull("the plain-http stand-in is never asked", https.detectLanguage("gracias amigo"));
    }

    @Test
    public void refusalsShowTheirToasts() throws Exception {
        LanguageTranslatorFast_Activity activity = ready();
        // Empty text is refused with the insert-text toast before any request is made.
        type(activity.text2, "");
        tapTranslate(activity, 2);
        assertEquals(activity.getString(R.string.GTextToast_InsertText), ShadowToast.getTextOfLatestToast());
        type(activity.text2, "hola");
        // With pane 1 set to "es" and Spanish text in pane 2, the translation ends with the
        // language-selection error toast.
        activity.spinner1.setSelection(activity.langAdapter1.catalog.indexOf("es"));
        waitFor(() -> "es".equals(activity.sourceLanguage));
        tapTranslate(activity, 2);
        waitLonger(() -> activity.processingDialog == null);
        assertEquals(activity.getString(R.string.TextoToast_ProcTraducServ_ErrorSelecIdio), ShadowToast.getTextOfLatestToast());
        activity.spinner2.setSelection(activity.langAdapter2.catalog.indexOf("auto"));
        waitFor(() -> "auto".equals(activity.dstLang));
        // Points both the detection domain and portPri at dead ports, so auto-detection fails with
        // the identification toast.
        activity.translationClient.domain = "127.0.0.1:" + deadPort() + "/it";
        activity.translationClient.portPri = deadPort();
        tapTranslate(activity, 2);
        assertTrue("the detection ends when its server is unreachable", waitLonger(() -> activity.processingDialog == null));
        assertEquals(activity.getString(R.string.TextoToast_ProcTraducServ_ErrorIdentIdio), ShadowToast.getTextOfLatestToast());
        // Without an active network, the tap shows the connection toast and pane 2 keeps its text.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tapTranslate(activity, 2);
        assertEquals(activity.getString(R.string.GTextToast_ErrorConecInternet), ShadowToast.getTextOfLatestToast());
        assertEquals("hola", activity.text2.getText().toString());
    }

    @Test
    public void closingTheProcessingDialogCancels() throws Exception {
        LanguageTranslatorFast_Activity activity = ready();
        // The silent socket accepts the connection but never answers, so the request stays pending
        // until the dialog is closed.
        try (ServerSocket silent = new ServerSocket(0)) {
            activity.translationClient.gfRequest = new TranslationRequest(0, "GET", "http://", "127.0.0.1:" + silent.getLocalPort(), "/gf", "ie=UTF-8");
            type(activity.text2, "el perro");
            tapTranslate(activity, 2);
            Socket held = silent.accept();
            // Closing the dialog clears it and sets resultCode to -10 while the connection is
            // still held.
            activity.processingDialog.findViewById(R.id.BtIV_DialogCerrar).performClick();
            assertNull(activity.processingDialog);
            assertEquals(-10, activity.translationClient.resultCode);
            held.close();
        }
        // Once the request ends and a toast shows, pane 1 is still empty and the client is no
        // longer waiting.
        waitLonger(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("", activity.text1.getText().toString());
        assertFalse(activity.translationClient.waiting);
    }
}
