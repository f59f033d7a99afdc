package viewcompat;

import android.view.View;

public final class WindowInsetsHelper {

    /**
     * A controller for the window the view is attached to, or null when it has none.
     */
    public static InsetsController getController(View view) {
        return view.getWindowInsetsController() != null ? new InsetsController(null, view) : null;
    }
}
