/*
 * Tests DialogContentLayout with an AppCompatDelegateImpl on a real activity. A touch down outside
 * the bounds by more than a 5 pixel slop closes the open panel 0 and is intercepted, while a touch
 * within the slop is not. Back is handled by the delegate first, and background resources can be
 * vector drawables.
 */
package app.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import talnelio.InstantTraductorLight.R;
import theme.ThemedContext;

@RunWith(RobolectricTestRunner.class)
public class DialogContentLayoutTest {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    AppCompatDelegateImpl delegate = new AppCompatDelegateImpl(activity);
    DialogContentLayout layout = new DialogContentLayout(delegate, new ThemedContext(activity, R.style.AppTheme));

    boolean press(float x) {
        // press opens panel 0, lays the view out at 100 by 100, and sends ACTION_DOWN at (x, 50).
        delegate.getPanelState(0).isOpen = true;
        layout.layout(0, 0, 100, 100);
        long now = SystemClock.uptimeMillis();
        return layout.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 50, 0));
    }

    @Test public void pressMoreThanFivePixelsOutsideClosesThePanel() {
        // x 105 is exactly 5 pixels past the right edge and does not close the panel; x 106 is
        // past the slop and does.
        assertFalse(press(105));
        assertTrue(delegate.getPanelState(0).isOpen);
        assertTrue(press(106));
        assertFalse(delegate.getPanelState(0).isOpen);
    }

    @Test public void backGoesToTheDelegateFirst() {
        delegate.getPanelState(0).isOpen = true;
        // A back key up with the panel open is consumed by closing the panel.
        assertTrue(layout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(delegate.getPanelState(0).isOpen);
    }

    @Test public void backgroundResourceLoadsVectorDrawables() {
        // abc_ic_ab_back_material is a vector drawable; a non-null background shows it was
        // inflated.
        layout.setBackgroundResource(R.drawable.abc_ic_ab_back_material);
        assertNotNull(layout.getBackground());
    }
}
