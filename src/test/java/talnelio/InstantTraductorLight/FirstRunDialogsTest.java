/*
 * Restarts the app while reading and setting the counter ValorarApp in settings. The help dialog
 * shows on the first run only, and the rating prompt at the seventh start. Past the last count the
 * prompt shows once and the counter turns negative, going down by one at each later start.
 */
package talnelio.InstantTraductorLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FirstRunDialogsTest extends AppTestBase {
    /** Closes the app and starts it again. */
    LanguageTranslatorFast_Activity startAgain() {
        // Destroying before launching ends the old session, while appManager is kept, so its
        // settings carry over to the next start.
        controller.pause().stop().destroy();
        return launch();
    }

    @Test
    public void theHelpShowsOnTheFirstRunOnlyAndTheRatingPromptOnTheSeventhStart() {
        LanguageTranslatorFast_Activity activity = launch();
        assertTrue(activity.currentDialog.isShowing());
        assertTrue(activity.currentDialog.findViewById(R.id.DialogAyuda) != null);
        // ratingDialog stays null on a start without the prompt.
        assertNull(activity.ratingDialog);
        activity.currentDialog.findViewById(R.id.BtIV_DialogCerrar).performClick();
        assertNull(activity.currentDialog);
        // five more starts have passed since
        LanguageTranslatorFast_Activity.appManager.settings.put("ValorarApp", "6");
        LanguageTranslatorFast_Activity next = startAgain();
        assertNull("no help on the next run", next.currentDialog);
        assertTrue(next.ratingDialog.isShowing());
    }

    @Test
    public void pastTheLastCountTheRatingPromptShowsOnceAndTheCountRestartsBelowZero() {
        launch();
        // 21 lies past the last count: the next start shows the prompt and writes -1, and the
        // start after it writes -2 and shows nothing.
        LanguageTranslatorFast_Activity.appManager.settings.put("ValorarApp", "21");
        LanguageTranslatorFast_Activity next = startAgain();
        assertTrue(next.ratingDialog.isShowing());
        assertEquals("-1", LanguageTranslatorFast_Activity.appManager.settings.get("ValorarApp"));
        assertNull(startAgain().ratingDialog);
        assertEquals("-2", LanguageTranslatorFast_Activity.appManager.settings.get("ValorarApp"));
    }
}
