package talnelio.InstantTraductorLight;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class UpdateDialogTest extends SyncTestBase {
    /** The version the sync learnt is checked at the next start. */
    LanguageTranslatorFast_Activity startAgain() {
        // Unlike StandInConfig.relaunch, appManager is kept, so the new activity sees what the
        // first start stored.
        controller.pause().stop().destroy();
        return launch();
    }

    /** The check answers after the first onResume: its dialog shows at the next one. */
    void resumeAfterTheCheck() {
        // Waits for appManager.pqValue to reach 0, then a pause/resume pair runs onResume again so
        // the dialog can show.
        waitFor(() -> LanguageTranslatorFast_Activity.appManager.pqValue == 0);
        controller.pause().resume();
    }

    @Test
    public void aVersionAMonthNewerShowsTheUpdateDialogThatCanBeClosed() throws Exception {
        // The first start shows no update dialog, and ConfigVerifPQ=false keeps the piracy dialog
        // away after the restart.
        assertNull(launchWith("UltVersApp=53", "FechaUltVersApp=" + monthsAgo(1), "ConfigVerifPQ=false;0;/verifpq").infoUltActDialog);
        LanguageTranslatorFast_Activity activity = startAgain();
        assertTrue(activity.infoUltActDialog.isShowing());
        assertNull(activity.piracyDialog);
        activity.infoUltActDialog.findViewById(R.id.BtIV_DialogCerrar).performClick();
        assertNull(activity.infoUltActDialog);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aVersionThreeMonthsNewerForcesTheUpdateAndClosingItExits() throws Exception {
        launchWith("UltVersApp=53", "FechaUltVersApp=" + monthsAgo(3), "ConfigVerifPQ=false;0;/verifpq");
        LanguageTranslatorFast_Activity activity = startAgain();
        activity.infoUltActDialog.findViewById(R.id.BtIV_DialogCerrar).performClick();
        // This close button is ignored, so the test dismisses the dialog itself; idling the looper
        // lets the dismissal finish the activity.
        assertTrue("the close button does nothing", activity.infoUltActDialog.isShowing());
        activity.infoUltActDialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCopyThatIsNotGenuineShowsThePiracyDialogThatCanBeClosed() {
        LanguageTranslatorFast_Activity activity = launch();
        resumeAfterTheCheck();
        assertTrue(activity.piracyDialog.isShowing());
        assertNull(activity.infoUltActDialog);
        activity.piracyDialog.findViewById(R.id.BtIV_DialogCerrar).performClick();
        assertNull(activity.piracyDialog);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theForcedPiracyDialogExitsWhenClosed() throws Exception {
        LanguageTranslatorFast_Activity activity = launchWith("ConfigVerifPQ=true;2;/verifpq");
        resumeAfterTheCheck();
        activity.piracyDialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void piracyModeFourShowsTheForcedUpdateDialogInstead() throws Exception {
        // Mode 4 of the check brings up the update dialog instead, and dismissing it finishes the
        // activity.
        LanguageTranslatorFast_Activity activity = launchWith("ConfigVerifPQ=true;4;/verifpq");
        resumeAfterTheCheck();
        assertNull(activity.piracyDialog);
        activity.infoUltActDialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
