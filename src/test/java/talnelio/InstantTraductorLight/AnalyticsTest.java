/*
 * Reads analytics events back as log lines tagged MyAnalyticsApp. The test checks that a swap tap,
 * a copy and a language choice on the first spinner each log an event. It also checks that
 * activeSeconds adds up across two short active periods.
 */
package talnelio.InstantTraductorLight;

import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import analytics.Analytics;

public class AnalyticsTest extends AppTestBase {
    static List<String> events() {
        return ShadowLog.getLogsForTag("MyAnalyticsApp").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void clicksAndLanguageChoicesReachTheTrackerAndActiveTimeAddsUp() throws Exception {
        LanguageTranslatorFast_Activity activity = launch();
        activity.findViewById(R.id.IvBt_CentroTraduc).performClick();
        withText(activity.findViewById(R.id.InstantTraductor), activity.getString(R.string.GBtCopiar)).get(0).performClick();
        Spinner spinner1 = activity.findViewById(R.id.InstantTraductor_SelecIdiomaVent1);
        // Moving three places on from the current item makes the selection actually change, so a
        // selection event fires.
        spinner1.setSelection(spinner1.getSelectedItemPosition() + 3);
        // The selection event is delivered through the looper, so the test waits for it before
        // reading the log once.
        waitFor(() -> events().stream().anyMatch(e -> e.contains(" SelecIdio1 ")));
        List<String> events = events();
        assertTrue(events.toString(), events.contains("LanguageTranslatorFast 3.21 Click_BtIntercambioIdiomas"));
        assertTrue(events.toString(), events.contains("LanguageTranslatorFast 3.21 CopiaralPortapapeles Bundle[{PulsoCopiaralPortapapeles=1}]"));
        // The chosen language depends on the saved selection, so only its form, lower-case letters
        // and hyphens, is matched.
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.matches("LanguageTranslatorFast 3\\.21 SelecIdio1 Bundle\\[\\{UsuSelecIdio=[a-z-]+\\}\\]")));

        Analytics analytics = LanguageTranslatorFast_Activity.appManager.analytics;
        // Just over a second of real time before stopping, so activeSeconds reaches at least 1.
        Thread.sleep(1100);
        controller.pause().stop();
        long first = analytics.activeSeconds;
        assertTrue(first >= 1);
        controller.restart().resume();
        Thread.sleep(1100);
        controller.pause().stop();
        // The second 1.1 s period must add 1 or 2 seconds to the first total, allowing for
        // rounding at either end.
        assertTrue(analytics.activeSeconds >= first + 1 && analytics.activeSeconds <= first + 2);
    }
}
