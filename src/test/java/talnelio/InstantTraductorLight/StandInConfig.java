package talnelio.InstantTraductorLight;

import org.junit.After;

import ads.AutoAdPublisher;

/* Base of the ads, consent and visual promo tests: the ad counters (static, kept across tests) reset before
 * and after each test; a stand-in with the test's own settings comes from SyncTestBase.launchWith. */
public abstract class StandInConfig extends SyncTestBase {
    @org.junit.Before
    @After
    public void resetAds() {
        resetCounters();
        AutoAdPublisher.forceShow = false;
        com.google.android.gms.ads.AdRequest.noFill = false;
        consent.FormController.answer = "personalized";
    }

    /** As AppTestBase's, with more time for the start-up sync on a busy machine. */
    @Override
    protected LanguageTranslatorFast_Activity launch() {
        LanguageTranslatorFast_Activity activity = super.launch();
        waitFor(() -> activity.translationClient != null && activity.autoAdPublisher != null);
        return activity;
    }

    static void resetCounters() {
        AutoAdPublisher.parseConfig("[1:2:40:500:1];[0,0,0,0,0,0,0,0,0,0,0,0,0,0,0]");
    }

    /** Types the text into the upper pane and taps its Translate button. */
    protected static void translate(LanguageTranslatorFast_Activity activity, String text) {
        activity.clearPlaceholders();
        activity.text1.setText(text);
        withText(activity.findViewById(R.id.InstantTraductor), activity.getString(R.string.GBtTraducir)).get(0).performClick();
    }

    /** Ends the session as the user leaving the app does and starts the app again on the same data. */
    protected LanguageTranslatorFast_Activity relaunch() {
        controller.pause().stop().destroy();
        LanguageTranslatorFast_Activity.appManager = null;
        return launch();
    }
}
