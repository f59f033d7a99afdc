/*
 * Tests UiTask in its two modes. Mode 0 with a view raises the soft keyboard. Mode 1 with an
 * InstallationTask registers an unregistered stored entry, then stores it, caches its id and
 * announces it to listeners; a registered entry with a token that is still valid is left exactly
 * as it was.
 */
package app.ui2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import appcore.AppContainer;
import installations.InstallationListener;
import installations.InstallationTask;
import persisted.InstallationEntry;
import persisted.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UiTaskTest {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The task runs over an AppContainer on a real activity; its store.entry is what each test
     * sets up before the run.
     */
    InstallationTask task = new InstallationTask(new AppContainer(activity));

    @Test public void modeZeroShowsTheKeyboard() {
        EditText text = new EditText(activity);
        activity.setContentView(text);
        // Robolectric's InputMethodManager shadow records whether the soft input was shown, and
        // that is what the assertion reads.
        new UiTask(text, 0).run();
        assertTrue(shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    @Test public void unregisteredEntryIsRegisteredStoredAndAnnounced() {
        task.store.entry.status = Status.UNREGISTERED;
        InstallationEntry[] announced = {null};
        task.listeners.add((InstallationListener) entry -> announced[0] = entry);
        new UiTask(task, 1).run();
        // The entry read back from the store is checked, not the one set up, so the test covers
        // what run persisted.
        InstallationEntry stored = task.store.read();
        assertEquals(Status.REGISTERED, stored.status);
        assertEquals(stored.installationId, task.cachedId);
        // The listener must receive the same object that was stored, and cachedId must equal its
        // installationId.
        assertSame(stored, announced[0]);
    }

    @Test public void validTokenIsKept() {
        InstallationEntry entry = task.store.entry;
        entry.status = Status.REGISTERED;
        entry.token = "token";
        // tokenTime is the current time in seconds and tokenDuration 7200 seconds, so the token
        // stays valid for two hours and run leaves the same entry object in the store.
        entry.tokenTime = System.currentTimeMillis() / 1000;
        entry.tokenDuration = 7200;
        new UiTask(task, 1).run();
        assertSame(entry, task.store.read());
    }
}
