package talnelio.InstantTraductorLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.Spinner;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class PanesTest extends AppTestBase {
    static String shown(LanguageTranslatorFast_Activity activity, int spinnerId) {
        Spinner spinner = activity.findViewById(spinnerId);
        return ((adapters.LanguageAdapter) spinner.getAdapter()).getItemValue(spinner.getSelectedItemPosition());
    }

    @Test
    public void clearEmptiesPane1AndPutsTheHintBackInPane2() {
        LanguageTranslatorFast_Activity activity = launch();
        activity.vent1Placeholder = false;
        activity.vent2Placeholder = false;
        activity.text1.setText("good morning");
        activity.text2.setText("buenos dias");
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
        activity.findViewById(R.id.IvBt_CentroTraduc).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(target, activity.sourceLanguage);
        assertEquals(source, activity.dstLang);
        assertEquals(target, shown(activity, R.id.InstantTraductor_SelecIdiomaVent1));
        assertEquals(source, shown(activity, R.id.InstantTraductor_SelecIdiomaVent2));
    }

    @Test
    public void choosingALanguageChangesThePaneHintAndSpeechLanguageAndKeepsItFirstOfTheRecent() {
        LanguageTranslatorFast_Activity activity = launch();
        Spinner spinner2 = activity.findViewById(R.id.InstantTraductor_SelecIdiomaVent2);
        int french = activity.langAdapter2.catalog.indexOf("fr");
        spinner2.setSelection(french);
        ShadowLooper.idleMainLooper();
        assertEquals("fr", activity.dstLang);
        assertEquals(activity.getString(R.string.EscribeAqui_fr), activity.text2.getText().toString());
        assertEquals(french, activity.langAdapter2.recentLanguages[0]);
        assertTrue(activity.langAdapter2.recentLanguages.length <= 5);

        Spinner spinner1 = activity.findViewById(R.id.InstantTraductor_SelecIdiomaVent1);
        spinner1.setSelection(activity.langAdapter1.catalog.indexOf("de"));
        ShadowLooper.idleMainLooper();
        assertEquals("de", activity.sourceLanguage);

        activity.captureMode = 1;
        activity.findViewById(R.id.InstantTraductor_BtMicroIdio2).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("fr", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("android.speech.extra.LANGUAGE"));
    }

    @Test
    public void turningTheDeviceKeepsLanguagesSelectedPaneAndPlaceholders() {
        LanguageTranslatorFast_Activity activity = launch();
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
        assertTrue(turned.vent2Placeholder);
        assertEquals(turned.getHintText(), turned.text2.getText().toString());
    }

    @Test
    public void volumeKeysReachTheSystem() {
        LanguageTranslatorFast_Activity activity = launch();
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
    }
}
