package talnelio.InstantTraductorLight;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.After;

import ads.AutoAdPublisher;
import server.StandIn;

/* Base of the ads, consent and visual promo tests: a stand-in started with the test's own settings, and the
 * ad counters (static, kept across tests) reset before and after each test. */
public abstract class StandInConfig extends AppTestBase {
    protected StandIn ownStandIn;

    @org.junit.Before
    @After
    public void resetAds() throws IOException {
        resetCounters();
        AutoAdPublisher.forceShow = false;
        d2.f_2.noFill = false;
        consent.FormController.answer = "personalized";
        if (ownStandIn != null) {
            ownStandIn.close();
            ownStandIn = null;
            System.setProperty("standin.config", StandIn.configFor(standIn.port()).getPath());
        }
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

    /** Launches the app against a stand-in whose servidor.properties has the given "key=value" changes. */
    protected LanguageTranslatorFast_Activity launchWith(String... changes) throws IOException {
        Path dir = Files.createTempDirectory("standin");
        Files.copy(new File("stubs/server/glosario.txt").toPath(), dir.resolve("glosario.txt"));
        Properties settings = new Properties();
        try (InputStreamReader in = new InputStreamReader(new FileInputStream("stubs/server/servidor.properties"), StandardCharsets.UTF_8)) {
            settings.load(in);
        }
        for (String change : changes) settings.setProperty(change.split("=", 2)[0], change.split("=", 2)[1]);
        File file = dir.resolve("servidor.properties").toFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            settings.store(out, null);
        }
        if (ownStandIn != null) ownStandIn.close();
        ownStandIn = new StandIn(0, file);
        System.setProperty("standin.config", StandIn.configFor(ownStandIn.port()).getPath());
        return launch();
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
