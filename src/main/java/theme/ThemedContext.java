package theme;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * A context that applies themeResId over the base context's theme.
 */
public class ThemedContext extends ContextThemeWrapper {

    public ThemedContext(Context base, int themeResId) {
        super(base, themeResId);
    }
}
