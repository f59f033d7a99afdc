/*
 * Checks that each lifecycle step sends one tracking line. Launch, stop, restart with resume, and
 * confirmed exit each add one line starting with InfoSegui to standIn.received, in that order.
 * Because the lines arrive asynchronously, each step waits for the count to grow before the next.
 */
package talnelio.InstantTraductorLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RealtimeInfoTest extends AppTestBase {
    static List<String> infos() {
        // Keeps only tracking lines; other requests also land in the same list.
        return standIn.received.stream().filter(r -> r.startsWith("InfoSegui")).collect(Collectors.toList());
    }

    @Test
    public void startStopRestartAndExitEachReachTheTrackingServer() {
        // Clears lines left by earlier tests so the counts start at zero.
        standIn.received.clear();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        LanguageTranslatorFast_Activity activity = launch();
        assertTrue(waitFor(() -> infos().size() == 1));
        controller.pause().stop();
        assertTrue(waitFor(() -> infos().size() == 2));
        controller.restart().resume();
        assertTrue(waitFor(() -> infos().size() == 3));
        activity.showExitDialog();
        activity.currentDialog.findViewById(R.id.DialogSalir_BtAcept).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(waitFor(() -> infos().size() == 4));
        // The letters are matched by position to the four steps above: launch, stop, restart and
        // exit.
        String[] states = {"I", "S", "R", "F"};
        for (int i = 0; i < 4; i++) {
            String info = infos().get(i);
            // The pattern fixes the app name, step letter, V field and the device id set above;
            // the numeric fields only need to have the right shape, for example PB as
            // digits/digits+digits.
            assertTrue(info, info.matches("InfoSegui \\{A=LanguageTranslatorFast, PB=\\d+/\\d+\\+\\d+, T=[-0-9: ]+, E=" + states[i] + ", V=52, I=a1b2c3d4e5f60718, PI=\\d+/\\d+\\+\\d+, AP=\\d+/\\d+\\}"));
        }
        assertEquals(4, infos().size());
    }
}
