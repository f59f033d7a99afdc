/*
 * Wraps one view in an Ime helper whose show method raises the soft keyboard. On API 30 and later
 * it uses the view's window insets controller when there is one; otherwise it focuses the view and
 * calls InputMethodManager directly.
 */
package viewcompat;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the soft keyboard for view in window.
 */
public final class InsetsController {
    public final Ime insets;

    public InsetsController(Window window, View view) {
        this.insets = new Ime(view);
    }

    public static final class Ime {
        public final View view;

        public Ime(View view) {
            this.view = view;
        }

        public void show() {
            // getWindowInsetsController returns null while the view is not attached to a window,
            // and that case falls through to the older path.
            if (Build.VERSION.SDK_INT >= 30 && view.getWindowInsetsController() != null) {
                view.getWindowInsetsController().show(WindowInsets.Type.ime());
                return;
            }
            // Focus comes first because showSoftInput acts on the view that holds input focus.
            view.requestFocus();
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
        }
    }
}
