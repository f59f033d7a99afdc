/*
 * Tests the code path of the remove-ads dialog. Opening the code dialog sends a release request,
 * and each non-empty code sent to the server is counted in standIn.received. The result is read
 * back from toasts, which arrive asynchronously and so are polled.
 */
package talnelio.InstantTraductorLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import java.io.File;

import android.provider.Settings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RemoveAdsCodeTest extends AppTestBase {
    /**
     * Counts lines for one step while holding the list's lock, since lines can be appended from
     * another thread during the count.
     */
    private static long sent(String step) {
        synchronized (standIn.received) {
            return standIn.received.stream().filter(line -> line.startsWith("Paso=" + step)).count();
        }
    }

    private static boolean toasted(LanguageTranslatorFast_Activity activity, int message) {
        // Polls until the latest toast shows the given message; a toast from an earlier step can
        // match too, which is why the test resets toasts between steps.
        return waitFor(() -> activity.getString(message).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void codeDialogSendsTheReleaseRequestAndTheRefusedCodeIsShown() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5");
        LanguageTranslatorFast_Activity activity = launch();
        // Baselines are taken after launch, so only the requests made by this test are counted.
        long requests = sent("InfoAppXaLiberarPubli");
        long codes = sent("LiberarPubliApp");
        activity.showInfoAppDialog();
        activity.currentDialog.findViewById(R.id.DialogInfoApp_LLQuitarPubli).performClick();
        // Opening the code dialog also sends the release request that carries the device id.
        activity.currentDialog.findViewById(R.id.BtLLCodigo).performClick();
        Dialog code = activity.currentDialog;
        assertTrue(toasted(activity, R.string.ToastQuitarPubli_TvInfoUsuSolicitudEnviada));
        assertEquals(requests + 1, sent("InfoAppXaLiberarPubli"));
        assertTrue(standIn.received.stream().anyMatch(line -> line.contains("Id=a1b2c3d4e5")));

        ShadowToast.reset();
        // An empty code is refused locally: the invalid toast appears and the code count does not
        // change.
        code.findViewById(R.id.DialogVerifActCodigo_BtVerifActCodigo).performClick();
        assertTrue(toasted(activity, R.string.ToastQuitarPubli_TvInfoUsuCodigInvalido));
        assertEquals("an empty code asks nothing", codes, sent("LiberarPubliApp"));

        ShadowToast.reset();
        ((EditText) code.findViewById(R.id.DialogVerifActCodigo_EtVerifActCodigo)).setText("AB12-CD34");
        code.findViewById(R.id.DialogVerifActCodigo_BtVerifActCodigo).performClick();
        assertTrue(toasted(activity, R.string.ToastQuitarPubli_TvInfoUsuCodigInvalido));
        assertEquals(codes + 1, sent("LiberarPubliApp"));
        assertTrue(standIn.received.stream().anyMatch(line -> line.contains("CodIdLib=AB12-CD34")));
        // A refused code writes no release file and leaves libPubliActive false.
        assertFalse(new File(LanguageTranslatorFast_Activity.appManager.filesDirPath, "fLibPubliApp").exists());
        assertFalse(LanguageTranslatorFast_Activity.appManager.libPubliActive);
    }

    @Test
    public void anUnansweredReleaseRequestSaysNotSent() {
        LanguageTranslatorFast_Activity activity = launch();
        // Port 1 on localhost takes no requests, so both the release request and the code check
        // fail to reach a server.
        LanguageTranslatorFast_Activity.appManager.url1 = "127.0.0.1:1";
        activity.showVerifyCodeDialog();
        assertTrue(toasted(activity, R.string.ToastQuitarPubli_TvInfoUsuSolicitudNoEnviada));
        ((EditText) activity.currentDialog.findViewById(R.id.DialogVerifActCodigo_EtVerifActCodigo)).setText("AB12-CD34");
        activity.currentDialog.findViewById(R.id.DialogVerifActCodigo_BtVerifActCodigo).performClick();
        // When the check cannot reach the server, it ends with the error toast rather than the
        // invalid one.
        assertTrue("an unanswered code check still ends", toasted(activity, R.string.ToastQuitarPubli_TvInfoUsuCodigErroneo));
    }
}
