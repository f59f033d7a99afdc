/*
 * Opens the info dialog and taps its text in quick bursts. Three taps open a hidden panel with a
 * key field. Three taps on that panel with the exact key fill dataTextView with the app manager's
 * state, while a key that differs only in case leaves it empty.
 */
package talnelio.InstantTraductorLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;

public class HiddenInfoTest extends AppTestBase {
    /** Taps the view quickly the given number of times and lets the tap window end. */
    static void taps(View view, int count) {
        for (int i = 0; i < count; i++) view.performClick();
        // 500 ms of looper time closes the tap window, so the next burst counts from zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void threeTapsOnTheInfoTextOpenItAndTheKeyWordShowsTheManagersState() {
        LanguageTranslatorFast_Activity activity = launch();
        activity.showInfoAppDialog();
        taps(activity.currentDialog.findViewById(R.id.Dialog_TvInfoApp), 2);
        // After only two taps the panel's DiaInfoFJ_TvDat view is not present.
        assertEquals("two taps are not enough", null, activity.currentDialog.findViewById(R.id.DiaInfoFJ_TvDat));
        taps(activity.currentDialog.findViewById(R.id.Dialog_TvInfoApp), 3);
        View info = activity.currentDialog.findViewById(R.id.DiaInfoFJ_infoFJ);
        EditText key = activity.currentDialog.findViewById(R.id.DiaInfoFJ_EtClave);
        key.setText("mitos");
        taps(info, 3);
        // The key is case-sensitive, so the lower-case form shows nothing.
        assertEquals("", activity.dataTextView.getText().toString());
        key.setText("Mitos");
        taps(info, 3);
        String data = activity.dataTextView.getText().toString();
        assertTrue(data, data.contains("NombApp: " + LanguageTranslatorFast_Activity.appManager.appName));
        assertTrue(data, data.contains("F6->" + LanguageTranslatorFast_Activity.appManager.syncDone));
        // The key field is emptied after the matching key is used.
        assertEquals("", key.getText().toString());
    }
}
