/*
 * Tests that a pending visual promo written to the app's .AdPromo file before launch starts only
 * on a day the ConfigVisualPromo rule allows, and only if fVisualPromo records no day. Starting it
 * writes today's day of year into fVisualPromo and rewrites .AdPromo as "2:0:<day>:0".
 */
package talnelio.InstantTraductorLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class VisualPromoTest extends StandInConfig {
    /**
     * Day of year at class load, used both in the expected file contents and to choose a barring
     * rule.
     */
    static final int TODAY = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

    static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    static String read(String name) throws Exception {
        // Reads the file in the platform charset, trimmed of surrounding whitespace.
        return new String(Files.readAllBytes(file(name).toPath())).trim();
    }

    /** A promo waiting to start in the first slot. */
    static void pendingPromo() throws Exception {
        Files.write(file(".AdPromo").toPath(), "1:0:0:0".getBytes());
    }

    @Test
    public void onADayTheRuleAllowsThePromoStartsAndTheDayIsRecorded() throws Exception {
        pendingPromo();
        launchWith("ConfigVisualPromo=true:0");
        assertEquals(String.valueOf(TODAY), read("fVisualPromo"));
        assertEquals("2:0:" + TODAY + ":0", read(".AdPromo"));
    }

    @Test
    public void aDayTheRuleBarsOrADayAlreadyRecordedLeavesThePromoAlone() throws Exception {
        pendingPromo();
        // Picks 1 on even days and 2 on odd ones, the rule value this test expects to bar today.
        launchWith("ConfigVisualPromo=true:" + (TODAY % 2 == 0 ? 1 : 2));
        assertFalse(file("fVisualPromo").exists());
        assertEquals("1:0:0:0", read(".AdPromo"));
        controller.pause().stop().destroy();
        // Records today as already used before relaunching with rule 0, which then leaves the
        // promo alone as well.
        Files.write(file("fVisualPromo").toPath(), String.valueOf(TODAY).getBytes());
        LanguageTranslatorFast_Activity.appManager = null;
        launchWith("ConfigVisualPromo=true:0");
        assertEquals("1:0:0:0", read(".AdPromo"));
    }
}
