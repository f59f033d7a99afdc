/*
 * Tests the settings dialog: its collapsible sections, the live preview of each option, save with
 * and without a restart, and close or cancel putting back the stored values. Save restarts the
 * activity when the language or app font changes; otherwise it applies the values in place. The
 * stored values are read back from appManager.settings under their Spanish keys.
 */
package talnelio.InstantTraductorLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.ui.DataHolder;

public class SettingsTest extends AppTestBase {
    /**
     * The default locale is saved and restored after each test, so a language the test applies
     * does not carry into later tests.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * Assumes the option views have a plain color background.
     */
    private static int colorOf(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void saveStoresTheEightSettingsAndRestartsTheScreenWithThem() {
        LanguageTranslatorFast_Activity activity = launch();
        Dialog dialog = OptionsMenuTest.pick(activity, R.id.MOpConfig);
        int[][] sections = {{R.id.BtLL_DesplConfigSelecIdio, R.id.LL_DesplConfigSelecIdio}, {R.id.BtLL_DesplConfigPropi, R.id.LL_DesplConfigPropi},
                {R.id.BtLL_DesplConfigCaptMicro, R.id.LL_DesplConfigCaptMicro}, {R.id.BtLL_DesplConfigReproducAudio, R.id.LL_DesplConfigReproducAudio}};
        // Each section button opens its section on the first tap and closes it on the second.
        for (int[] section : sections) {
            dialog.findViewById(section[0]).performClick();
            assertEquals(View.VISIBLE, dialog.findViewById(section[1]).getVisibility());
            dialog.findViewById(section[0]).performClick();
            assertEquals(View.GONE, dialog.findViewById(section[1]).getVisibility());
        }

        // Starts at index 1 and skips English and regional codes containing a dash. For example,
        // if index 1 were "en", index 2 is tried next, so the chosen language differs from the
        // default.
        int language = 1;
        while (activity.languageCatalog.codeAt(language).equals("en") || activity.languageCatalog.codeAt(language).contains("-")) language++;
        String code = activity.languageCatalog.codeAt(language);
        ((Spinner) dialog.findViewById(R.id.DialogConfig_SelecIdioma)).setSelection(language);
        // The switch flips the nav-bar setting, so the expected stored value is 1 minus the
        // current one: 0 becomes 1, 1 becomes 0.
        int hideBar = 1 - activity.navBarSetting;
        ((SwitchCompat) dialog.findViewById(R.id.BtSwitch_OcultarBarraNavega)).performClick();
        TextView appPreview = dialog.findViewById(R.id.DialogConfig_TvTextoTestApp);
        TextView textPreview = dialog.findViewById(R.id.DialogConfig_TvTextoTest);
        // The previews' typefaces are kept so the checks below can show that choosing a font swaps
        // the typeface object.
        Object appFontBefore = appPreview.getTypeface();
        Object textFontBefore = textPreview.getTypeface();
        ((Spinner) dialog.findViewById(R.id.DialogConfig_SpSelecTipografiaApp)).setSelection(3);
        ((Spinner) dialog.findViewById(R.id.DialogConfig_SpSelecTipografia)).setSelection(5);
        // The font selection is applied through the spinner listener, so the test waits until
        // fontText reaches 5.
        waitFor(() -> activity.fontText == 5);
        assertEquals(language, activity.langIndex);
        assertNotSame(appFontBefore, appPreview.getTypeface());
        assertNotSame(textFontBefore, textPreview.getTypeface());
        ((SeekBar) dialog.findViewById(R.id.SB_TamText)).setProgress(14);
        assertEquals("24", ((TextView) dialog.findViewById(R.id.Tv_TamText)).getText().toString());
        // Choosing an option gives it the highlight color and turns its sibling transparent.
        dialog.findViewById(R.id.Iv_ImgMicroAuto).performClick();
        int highlight = activity.getColor(R.color.AzulClaro_SemiTrans3);
        assertEquals("the auto mic option is the one highlighted", highlight, colorOf(dialog.findViewById(R.id.Iv_ImgMicroAuto)));
        assertEquals(activity.getColor(R.color.Trans), colorOf(dialog.findViewById(R.id.Iv_ImgMicroManual)));
        dialog.findViewById(R.id.Iv_ImgReproduAudioManu).performClick();
        assertEquals(highlight, colorOf(dialog.findViewById(R.id.Iv_ImgReproduAudioManu)));

        // With a new language and app font, saving closes the dialog, finishes the activity and
        // starts it again.
        dialog.findViewById(R.id.DialogConfig_BtGuardar).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(LanguageTranslatorFast_Activity.class.getName(), restart.getComponent().getClassName());

        // The restarted activity is built from the restart intent, so it reads the stored
        // settings.
        LanguageTranslatorFast_Activity again = Robolectric.buildActivity(LanguageTranslatorFast_Activity.class, restart).setup().get();
        DataHolder settings = LanguageTranslatorFast_Activity.appManager.settings;
        // The eight keys and the values the choices above must have stored.
        String[][] stored = {{"Idioma", "" + language}, {"RotarVista", "0"}, {"TamText", "24"}, {"TipografiaTexto", "5"}, {"CaptAudio", "1"},
                {"ReprodCaptAudio", "1"}, {"OcultarBarraNavega", "" + hideBar}, {"TipografiaApp", "3"}};
        for (String[] pair : stored) assertEquals(pair[0], pair[1], settings.get(pair[0]));
        assertEquals(code, again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(24, again.textSize);
        // The size is stored in sp, so the pixel size is 24 times the scaled density.
        assertEquals(24f * again.getResources().getDisplayMetrics().scaledDensity, again.text1.getTextSize(), 0.01f);
        assertEquals(3, again.tipoFontApp);
        assertEquals(5, again.fontText);
        assertEquals(1, again.captureMode);
        // Destroying the old screen after the new one exists must leave the new screen's manager
        // in place.
        controller.destroy();
        assertNotNull("the restarted screen keeps its manager", LanguageTranslatorFast_Activity.appManager);
        assertTrue("and gets its translation client", waitFor(() -> again.translationClient != null));
    }

    @Test
    public void closeAndCancelPutBackTheStoredSettings() {
        LanguageTranslatorFast_Activity activity = launch();
        int size = activity.textSize;
        int capture = activity.captureMode;
        // The same edits are tried once with the close button and once with cancel.
        for (int button : new int[]{R.id.BtIV_DialogCerrar, R.id.DialogConfig_BtCancelar}) {
            activity.showConfigDialog();
            Dialog dialog = activity.currentDialog;
            ((SeekBar) dialog.findViewById(R.id.SB_TamText)).setProgress(size - 12);
            // Picks the capture option that differs from the current one.
            dialog.findViewById(capture == 0 ? R.id.Iv_ImgMicroAuto : R.id.Iv_ImgMicroManual).performClick();
            assertEquals(size - 2, activity.textSize);
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            assertNull(activity.currentDialog);
            // After closing, the live values and the stored TamText are back to what they were
            // before.
            assertEquals(size, activity.textSize);
            assertEquals(capture, activity.captureMode);
            assertEquals("" + size, LanguageTranslatorFast_Activity.appManager.settings.get("TamText"));
        }
        assertFalse(activity.isFinishing());
    }

    @Test
    public void savingWithTheSameLanguageAndAppFontAppliesInPlaceWithoutRestart() {
        // Only the size changes, so saving applies it in place: no finish and no started activity.
        LanguageTranslatorFast_Activity activity = launch();
        activity.showConfigDialog();
        ((SeekBar) activity.currentDialog.findViewById(R.id.SB_TamText)).setProgress(2);
        activity.currentDialog.findViewById(R.id.DialogConfig_BtGuardar).performClick();
        assertEquals("12", LanguageTranslatorFast_Activity.appManager.settings.get("TamText"));
        assertEquals(12f * activity.getResources().getDisplayMetrics().scaledDensity, activity.text2.getTextSize(), 0.01f);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
