package ads;

import android.view.View;

import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;

public final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    /**
     * Every visibility change is ignored; only appManager is read.
     */
    public final void onSystemUiVisibilityChange(int visibility) {
        AppUpdateManager state = LanguageTranslatorFast_Activity.appManager;
    }
}
