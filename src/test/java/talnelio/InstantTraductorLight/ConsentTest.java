/*
 * Counts consent forms among all shown dialogs and checks when they appear during translation. The
 * first translation shows a form, and once it is answered later translations go on without it. A
 * form closed without an answer comes back at the next translation.
 */
package talnelio.InstantTraductorLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import consent.ConsentHelper;
import consent.FormController;

public class ConsentTest extends StandInConfig {
    /** Consent forms shown so far (the app's own dialogs are AlertDialogs). */
    static long forms() {
        // Comparing the exact class leaves out AlertDialog and other subclasses; getShownDialogs
        // keeps every dialog of the test, so the tests compare against a count taken after launch.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.getClass() == Dialog.class).count();
    }

    @Test
    public void theFirstTranslationAsksForConsentAndOnceAnsweredTranslationsGoOnWithoutTheForm() {
        LanguageTranslatorFast_Activity activity = launch();
        long before = forms();
        translate(activity, "hello");
        assertTrue(waitFor(() -> activity.text2.getText().toString().trim().equals("hola")));
        assertEquals(before + 1, forms());
        assertTrue(ConsentHelper.hasConsent(activity));
        // Clearing translateBlockedUntil keeps the second translation from being held back right
        // after the first.
        activity.translateBlockedUntil = 0;
        translate(activity, "thanks");
        assertTrue(waitFor(() -> activity.text2.getText().toString().trim().equals("gracias")));
        assertEquals(before + 1, forms());
    }

    @Test
    public void aFormClosedWithoutAnAnswerIsShownAgainAtTheNextTranslation() {
        // With answer null, the form ends without recording consent, as hasConsent shows below.
        FormController.answer = null;
        LanguageTranslatorFast_Activity activity = launch();
        long before = forms();
        translate(activity, "hello");
        assertTrue(waitFor(() -> activity.text2.getText().toString().trim().equals("hola")));
        assertFalse(ConsentHelper.hasConsent(activity));
        activity.translateBlockedUntil = 0;
        translate(activity, "thanks");
        assertTrue(waitFor(() -> activity.text2.getText().toString().trim().equals("gracias")));
        // Two forms, one per translation, since no answer was stored.
        assertEquals(before + 2, forms());
    }
}
