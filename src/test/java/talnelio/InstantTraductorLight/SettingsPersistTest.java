/*
 * Checks that a saved text size survives a restart, both with the normal storage and when no
 * database can be opened and the settings go to the .config file instead.
 */
package talnelio.InstantTraductorLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import talnelio.mylibaux.ReClassDroid.myEditText;

public class SettingsPersistTest extends AppTestBase {
    /** The user sets the text size in the settings dialog and saves it. */
    static void saveTextSize(LanguageTranslatorFast_Activity activity, int size) {
        activity.showConfigDialog();
        ((SeekBar) activity.currentDialog.findViewById(R.id.SB_TamText)).setProgress(size - 10);
        activity.currentDialog.findViewById(R.id.DialogConfig_BtGuardar).performClick();
    }

    static float textSizeShown(LanguageTranslatorFast_Activity activity) {
        // Reads the size of pane 1 as the widget reports it, for comparison with textSize.
        return ((myEditText) activity.findViewById(R.id.InstantTraductor_TextTraducVent1)).getTextSize();
    }

    @Test
    public void aSavedSettingIsReadBackWhenTheScreenIsRecreated() {
        LanguageTranslatorFast_Activity activity = launch();
        saveTextSize(activity, 25);
        // restartApp starts an intent for a new activity; the test builds that activity from the
        // intent, as the system would.
        activity.restartApp();
        LanguageTranslatorFast_Activity recreated = Robolectric.buildActivity(LanguageTranslatorFast_Activity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // as Android does, the old screen goes after the new one has started
        controller.pause().stop().destroy();
        // Waits until the new screen's config sync has created its translation client.
        assertTrue(waitFor(() -> recreated.translationClient != null));
        assertSame("the new screen syncs with a manager of its own", recreated, LanguageTranslatorFast_Activity.appManager.hostActivity);
        // textSize holds the saved value, and the pane shows the same size.
        assertEquals(25, recreated.textSize);
        assertEquals(25f, textSizeShown(recreated), 0.01f);
    }

    @Test
    public void withoutADatabaseTheSettingsAreKeptInTheConfigFile() throws Exception {
        // A directory at the database path keeps the database from opening, so dbOk is false and
        // settings are stored elsewhere.
        File database = RuntimeEnvironment.getApplication().getDatabasePath("LanguageTranslatorFast");
        assertTrue("a directory where the database should be", database.mkdirs());
        LanguageTranslatorFast_Activity activity = launch();
        assertFalse(LanguageTranslatorFast_Activity.appManager.dbOk);
        saveTextSize(activity, 22);
        controller.pause().stop().destroy();
        // The file starts with a fixed run of fields, and the 22 just saved is its eighth value.
        String config = new String(Files.readAllBytes(new File(activity.getFilesDir(), ".config").toPath()));
        assertTrue(config, config.startsWith("{0;0;2;0;1;6;7;22;"));
        // The next launch restores the size from that file.
        LanguageTranslatorFast_Activity next = launch();
        assertNotNull(LanguageTranslatorFast_Activity.appManager);
        assertEquals(22, next.textSize);
        assertEquals(22f, textSizeShown(next), 0.01f);
    }
}
