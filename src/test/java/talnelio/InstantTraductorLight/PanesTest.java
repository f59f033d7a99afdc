/*
 * Tests the two translation panes: clearing, swapping languages, choosing languages, and what
 * survives recreation and a cold start. Spinner listeners run on the main looper, so the tests
 * idle it after each selection before reading fields such as sourceLanguage and dstLang. The
 * placeholder flags vent1Placeholder and vent2Placeholder mark a pane whose text is the hint
 * rather than user input.
 */
package talnelio.InstantTraductorLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.Spinner;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class PanesTest extends AppTestBase {
    /**
     * Reads the language code at the spinner's selected position through its LanguageAdapter, so
     * checks compare codes rather than positions.
     */
    static String shown(LanguageTranslatorFast_Activity activity, int spinnerId) {
        Spinner spinner = activity.findViewById(spinnerId);
        return ((adapters.LanguageAdapter) spinner.getAdapter()).getItemValue(spinner.getSelectedItemPosition());
    }

    @Test
    public void clearEmptiesPane1AndPutsTheHintBackInPane2() {
        LanguageTranslatorFast_Activity activity = launch();
        // The flags are cleared so the texts set next count as user input rather than hints.
        activity.vent1Placeholder = false;
        activity.vent2Placeholder = false;
        activity.text1.setText("good morning");
        activity.text2.setText("buenos dias");
        // Both panes have a clear button; by order found, the first belongs to pane 1 and the
        // second to pane 2. Pane 1 ends empty, pane 2 gets the hint back, and both are marked as
        // placeholders.
        withText(activity.findViewById(R.id.InstantTraductor), activity.getString(R.string.GBtBorrar)).get(0).performClick();
        withText(activity.findViewById(R.id.InstantTraductor), activity.getString(R.string.GBtBorrar)).get(1).performClick();
        assertEquals("", activity.text1.getText().toString());
        assertEquals(activity.getHintText(), activity.text2.getText().toString());
        assertTrue(activity.vent1Placeholder && activity.vent2Placeholder);
    }

    @Test
    public void swapExchangesTheLanguagesInBothSpinners() {
        LanguageTranslatorFast_Activity activity = launch();
        String source = activity.sourceLanguage;
        String target = activity.dstLang;
        // Precondition: the source language sits at different positions in the two adapters, so a
        // swap that only exchanged spinner indexes would show the wrong codes.
        assertNotEquals(activity.langAdapter1.catalog.indexOf(source), activity.langAdapter2.catalog.indexOf(source));
        activity.findViewById(R.id.IvBt_CentroTraduc).performClick();
        // Lets the posted selection handlers run before the new state is read.
        ShadowLooper.idleMainLooper();
        assertEquals(target, activity.sourceLanguage);
        assertEquals(source, activity.dstLang);
        assertEquals(target, shown(activity, R.id.InstantTraductor_SelecIdiomaVent1));
        assertEquals(source, shown(activity, R.id.InstantTraductor_SelecIdiomaVent2));
    }

    @Test
    public void choosingALanguageChangesThePaneHintAndSpeechLanguageAndPutsItFirstOnTheNextStart() {
        LanguageTranslatorFast_Activity activity = launch();
        Spinner spinner2 = activity.findViewById(R.id.InstantTraductor_SelecIdiomaVent2);
        // Looks up the position of French in pane 2's own catalog, since the two catalogs can
        // order languages differently.
        int french = activity.langAdapter2.catalog.indexOf("fr");
        spinner2.setSelection(french);
        ShadowLooper.idleMainLooper();
        assertEquals("fr", activity.dstLang);
        assertEquals(activity.getString(R.string.EscribeAqui_fr), activity.text2.getText().toString());
        // The list of recently chosen languages in pane 2 is capped at five entries.
        assertTrue(activity.langAdapter2.recentLanguages.length <= 5);

        Spinner spinner1 = activity.findViewById(R.id.InstantTraductor_SelecIdiomaVent1);
        spinner1.setSelection(activity.langAdapter1.catalog.indexOf("de"));
        ShadowLooper.idleMainLooper();
        assertEquals("de", activity.sourceLanguage);

        // Recreating the activity returns a new instance through controller.get(), and the old one
        // must not be read after this point.
        controller.recreate();
        LanguageTranslatorFast_Activity turned = controller.get();
        ShadowLooper.idleMainLooper();
        // Recently chosen languages move to the top of each adapter, so German and French are
        // first after recreation.
        assertEquals("de", turned.langAdapter1.getItemValue(0));
        assertEquals("fr", turned.langAdapter2.getItemValue(0));
        assertEquals("de", shown(turned, R.id.InstantTraductor_SelecIdiomaVent1));
        assertEquals("fr", shown(turned, R.id.InstantTraductor_SelecIdiomaVent2));
        assertEquals("fr", turned.dstLang);
        assertEquals(turned.getString(R.string.EscribeAqui_fr), turned.text2.getText().toString());

        // With captureMode 1, the pane 2 microphone button starts speech recognition; the looper
        // is advanced 500 ms so the delayed start runs.
        turned.captureMode = 1;
        turned.findViewById(R.id.InstantTraductor_BtMicroIdio2).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("fr", shadowOf(turned).getNextStartedActivityForResult().intent.getStringExtra("android.speech.extra.LANGUAGE"));

        // The first instance is fully destroyed and the static appManager is cleared, so the next
        // launch cannot reuse it; the assertions that follow check what survives a cold start.
        controller.pause().stop().destroy();
        LanguageTranslatorFast_Activity.appManager = null;
        LanguageTranslatorFast_Activity next = launch();
        ShadowLooper.idleMainLooper();
        assertEquals("fr", next.langAdapter2.getItemValue(0));
        assertEquals("de", shown(next, R.id.InstantTraductor_SelecIdiomaVent1));
        assertEquals("fr", shown(next, R.id.InstantTraductor_SelecIdiomaVent2));
        assertEquals("fr", next.dstLang);
    }

    @Test
    public void turningTheDeviceKeepsLanguagesSelectedPaneAndPlaceholders() {
        LanguageTranslatorFast_Activity activity = launch();
        // Swaps first so the saved languages differ from the defaults, then marks pane 2 as
        // selected and pane 1 as holding real text.
        activity.findViewById(R.id.IvBt_CentroTraduc).performClick();
        ShadowLooper.idleMainLooper();
        activity.isVent2Selected = true;
        activity.vent1Placeholder = false;
        String source = activity.sourceLanguage;
        String target = activity.dstLang;
        controller.recreate();
        LanguageTranslatorFast_Activity turned = controller.get();
        ShadowLooper.idleMainLooper();
        assertEquals(source, turned.sourceLanguage);
        assertEquals(target, turned.dstLang);
        assertEquals(source, shown(turned, R.id.InstantTraductor_SelecIdiomaVent1));
        assertEquals(target, shown(turned, R.id.InstantTraductor_SelecIdiomaVent2));
        assertTrue(turned.isVent2Selected);
        assertFalse(turned.vent1Placeholder);
        // Pane 2 remains a placeholder and still shows the hint of its language after recreation.
        assertTrue(turned.vent2Placeholder);
        assertEquals(turned.getHintText(), turned.text2.getText().toString());
    }

    @Test
    public void volumeKeysReachTheSystem() {
        LanguageTranslatorFast_Activity activity = launch();
        // onKeyDown returns false for the volume keys, so the system still handles the volume.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
    }
}
