package talnelio.InstantTraductorLight;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.StandIn;

/* Starts the stand-in servers for a test class and launches the app as the launcher does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StandIn standIn;
    protected ActivityController<LanguageTranslatorFast_Activity> controller;

    @BeforeClass
    public static void startStandIn() throws Exception {
        standIn = new StandIn(0, new File("stubs/server/servidor.properties"));
        System.setProperty("standin.config", StandIn.configFor(standIn.port()).getPath());
    }

    @AfterClass
    public static void stopStandIn() throws Exception {
        standIn.close();
    }

    @Before
    public void freshApp() throws Exception {
        LanguageTranslatorFast_Activity.appManager = null;
        // FileProvider keeps the files dir of the first test that shared a file in a static cache
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // and Material's SnackbarManager a snackbar of an earlier test, which would queue the next one
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
    }

    /** Launches the main screen and waits until the start-up sync with the config stand-in has ended. */
    protected LanguageTranslatorFast_Activity launch() {
        controller = Robolectric.buildActivity(LanguageTranslatorFast_Activity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        waitFor(() -> controller.get().translationClient != null);
        return controller.get();
    }

    /** Runs the main looper until the condition holds (30 s at most). */
    protected static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }

    /** The visible views under root that show the given text. */
    protected static List<TextView> withText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) found.add((TextView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(withText(((ViewGroup) root).getChildAt(i), text));
        }
        return found;
    }
}
