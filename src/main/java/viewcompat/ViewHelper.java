/*
 * Forwards to View.requestApplyInsets so the framework dispatches window insets again.
 */
package viewcompat;

import android.view.View;

public final class ViewHelper {

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
