/*
 * Sends back-key presses straight to onKeyDown and checks the exit dialog. One press shows it once
 * the tap window has passed, cancel closes it and keeps the screen open. Accept finishes the
 * activity with the chosen destination language saved, and two quick presses finish at once with
 * no dialog.
 */
package talnelio.InstantTraductorLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.os.Looper;
import android.widget.Spinner;

import java.time.Duration;

import org.junit.Test;

public class ExitTest extends AppTestBase {
    private static Dialog backKey(LanguageTranslatorFast_Activity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // 500 ms of looper time lets the single-press window end, after which the dialog is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The dialog is recognised by its accept button, since currentDialog may hold another
        // dialog.
        assertTrue("one tap on back asks first", waitFor(() -> activity.currentDialog != null && activity.currentDialog.findViewById(R.id.DialogSalir_BtAcept) != null));
        return activity.currentDialog;
    }

    @Test
    public void backKeyAsksAndAcceptSavesTheLanguagePairAndCloses() {
        LanguageTranslatorFast_Activity activity = launch();
        Dialog exit = backKey(activity);
        exit.findViewById(R.id.DialogSalir_BtCancel).performClick();
        assertFalse(exit.isShowing());
        // Cancel must clear currentDialog as well as dismiss the dialog.
        assertNull(activity.currentDialog);
        assertFalse(activity.isFinishing());

        Spinner spinner2 = activity.findViewById(R.id.InstantTraductor_SelecIdiomaVent2);
        // The position comes from the adapter's catalog, so the test does not depend on list
        // order.
        int german = activity.langAdapter2.catalog.indexOf("de");
        spinner2.setSelection(german);
        // The choice reaches dstLang through the looper.
        waitFor(() -> "de".equals(activity.dstLang));
        backKey(activity).findViewById(R.id.DialogSalir_BtAcept).performClick();
        assertTrue(activity.isFinishing());
        // Element 1 of the array saved under RecordUltIdioTraducSelecUsu is the destination; a new
        // LanguageAdapter turns the stored value back into "de".
        assertEquals("de", new adapters.LanguageAdapter(activity, activity.defaultLangs, activity.langAdapter2.recentLanguages)
                .getItemValue(LanguageTranslatorFast_Activity.appManager.settings.getArray("RecordUltIdioTraducSelecUsu")[1]));
    }

    @Test
    public void twoQuickBackKeysCloseAtOnce() {
        LanguageTranslatorFast_Activity activity = launch();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The second press comes before the 500 ms window ends, so the activity finishes with no
        // dialog.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
        assertNull(activity.currentDialog);
    }
}
