/*
 * Tests the options menu that the menu button opens: each item must leave its own dialog open in
 * currentDialog.
 */
package talnelio.InstantTraductorLight;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.PopupMenu;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

public class OptionsMenuTest extends AppTestBase {
    /** Taps the menu button and picks the item; returns the dialog it leaves open. */
    static Dialog pick(LanguageTranslatorFast_Activity activity, int item) {
        // Opens the popup by clicking the view that shows the menu label; ShadowPopupMenu then
        // hands back the popup that was shown last.
        withText(activity.findViewById(R.id.InstantTraductor), activity.getString(R.string.GBtMenu)).get(0).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Passes the item with the given id to the popup's registered click listener, the same
        // handler a tap on that item runs.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        return activity.currentDialog;
    }

    @Test
    public void eachMenuItemOpensItsDialog() {
        LanguageTranslatorFast_Activity activity = launch();
        assertNotNull(pick(activity, R.id.MOpInfo).findViewById(R.id.DialogInfoApp_LLQuitarPubli));
        assertNotNull(pick(activity, R.id.MOpAyuda).findViewById(R.id.DialogAyuda));
        assertNotNull(pick(activity, R.id.MOpConfig).findViewById(R.id.DialogConfig_BtGuardar));
        // The exit item is checked last because its dialog must still be showing when the test
        // ends.
        Dialog exit = pick(activity, R.id.MOpSalir);
        assertNotNull(exit.findViewById(R.id.DialogSalir_BtAcept));
        assertTrue(exit.isShowing());
    }
}
