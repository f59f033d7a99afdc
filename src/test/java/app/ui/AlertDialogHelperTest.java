/*
 * Tests two AlertDialogHelper helpers: the scroll indicators it hides, and its choice between a
 * preferred and a fallback container.
 */
package app.ui;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogHelperTest {
    android.content.Context context = RuntimeEnvironment.getApplication();

    @Test public void arrowsHideWhenContentCannotScroll() {
        View top = new View(context), bottom = new View(context);
        // A bare View can scroll in neither direction, so both indicator views become INVISIBLE.
        AlertDialogHelper.updateScrollIndicators(new View(context), top, bottom);
        assertEquals(View.INVISIBLE, top.getVisibility());
        assertEquals(View.INVISIBLE, bottom.getVisibility());
    }

    @Test public void preferredContainerWinsAndFallbackLeavesItsParent() {
        FrameLayout parent = new FrameLayout(context), preferred = new FrameLayout(context), fallback = new FrameLayout(context);
        // fallback is given a parent first, so the test can show that resolveContainer detaches it
        // even when preferred is returned.
        parent.addView(fallback);
        assertSame(preferred, AlertDialogHelper.resolveContainer(preferred, fallback));
        assertNull(fallback.getParent());
    }
}
