/*
 * Checks that getEmojiCompat hands out a single shared instance, and that this instance holds the
 * application context rather than the activity it was called with, so it cannot keep the activity
 * alive.
 */
package app.emoji;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmojiCompatHolderTest {

    @Test public void oneSharedInstanceOnTheApplicationContext() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertSame(EmojiCompatHolder.getEmojiCompat(activity), EmojiCompatHolder.getEmojiCompat(activity));
        assertSame(activity.getApplicationContext(), EmojiCompatHolder.getEmojiCompat(activity).context);
    }
}
