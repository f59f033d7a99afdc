/*
 * Each test instance gets an AppCompat-themed DialogHost, shown in the constructor, and an
 * AlertDialogHelper on its window, so subclasses can check dismissal.
 */
package app.ui;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import talnelio.InstantTraductorLight.R;

/** An AppCompat-themed dialog and its alert helper, shown. */
public class DialogTestBase {
    public DialogHost dialog = new DialogHost(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    /**
     * The helper is built after the dialog because it needs the dialog's context and window.
     */
    public AlertDialogHelper helper = new AlertDialogHelper(dialog.getContext(), dialog, dialog.getWindow());

    public DialogTestBase() {
        dialog.show();
    }
}
