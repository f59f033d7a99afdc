/*
 * Taps the copy and paste buttons, found by their visible labels, and checks the system clipboard,
 * the latest toast and the panes. Copying takes pane 1's text, and pasting fills pane 2 and starts
 * a translation. An empty source or an empty clipboard shows a toast and changes neither the
 * clipboard nor the panes.
 */
package talnelio.InstantTraductorLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ClipboardTest extends AppTestBase {
    static void tap(LanguageTranslatorFast_Activity activity, int label) {
        // Finds the button by label rather than id, taking the first shown match under the
        // InstantTraductor layout; get(0) throws if none is shown.
        withText(activity.findViewById(R.id.InstantTraductor), activity.getString(label)).get(0).performClick();
    }

    @Test
    public void copyPane1ThenPasteIntoPane2Translates() {
        LanguageTranslatorFast_Activity activity = launch();
        // vent1Placeholder false marks pane 1's text as real input, so copy takes it instead of
        // treating the pane as empty.
        activity.vent1Placeholder = false;
        activity.text1.setText("good morning");
        tap(activity, R.string.GBtCopiar);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("good morning", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.GTextToast_CpPortaPapeles), ShadowToast.getTextOfLatestToast());

        clipboard.setPrimaryClip(ClipData.newPlainText("", "buenos dias"));
        tap(activity, R.string.GBtPegar);
        assertEquals("buenos dias", activity.text2.getText().toString());
        // lastText1 holds the text a translation started from; here it is the text pasted into
        // pane 2.
        assertEquals("translate(2) took the pasted text", "buenos dias", activity.lastText1);
        assertEquals(activity.getString(R.string.GTextToast_PgPortaPapeles), ShadowToast.getTextOfLatestToast());
        // Waits for processingDialog to clear so the translation does not run on into the next
        // test.
        assertTrue("the translation ends before the next test", waitFor(() -> activity.processingDialog == null));
    }

    @Test
    public void anEmptyPaneOrAnEmptyClipboardIsToldAndChangesNothing() {
        LanguageTranslatorFast_Activity activity = launch();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "kept"));
        activity.text1.setText("hint");
        // With the placeholder flag set, "hint" counts as no text, so copy warns and the clipboard
        // keeps "kept".
        activity.vent1Placeholder = true;
        tap(activity, R.string.GBtCopiar);
        assertEquals(activity.getString(R.string.GTextToast_SinTextParaCpPortaPapeles), ShadowToast.getTextOfLatestToast());
        assertEquals("kept", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // An empty string and a cleared clipboard both count as empty for paste.
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        tap(activity, R.string.GBtPegar);
        assertEquals(activity.getString(R.string.GTextToast_VacioPgPortaPapeles), ShadowToast.getTextOfLatestToast());
        clipboard.clearPrimaryClip();
        tap(activity, R.string.GBtPegar);
        assertEquals(activity.getString(R.string.GTextToast_VacioPgPortaPapeles), ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.text2.getText().toString());
        // No translation started, so lastText1 is still null.
        assertEquals(null, activity.lastText1);
    }
}
