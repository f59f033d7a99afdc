/*
 * Checks that KeyEventForwarder hands key events to the dialog's own key handling: the dialog's
 * OnKeyListener sees KEYCODE_A, and its true result comes back from dispatchKey.
 */
package app.ui;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyEventForwarderTest extends DialogTestBase {

    @Test public void keysReachTheDialogsOwnHandling() {
        int[] seen = {0};
        dialog.setOnKeyListener((d, code, event) -> (seen[0] = code) != 0);
        assertTrue(new KeyEventForwarder(dialog).dispatchKey(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertEquals(KeyEvent.KEYCODE_A, seen[0]);
    }
}
