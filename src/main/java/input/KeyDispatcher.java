package input;

import android.view.KeyEvent;

/**
 * Receives a key event and says whether it was handled.
 */
public interface KeyDispatcher {
    boolean dispatchKey(KeyEvent event);
}
