/*
 * Checks that ApplyInsetsOnAttach requests insets on the first attach only. InsetsView counts its
 * requestApplyInsets calls, and the test attaches, detaches and reattaches the view under a live
 * activity.
 */
package app.ui2;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplyInsetsOnAttachTest {

    static class InsetsView extends View {
        int requests;

        InsetsView(Context context) {
            super(context);
        }

        @Override public void requestApplyInsets() {
            requests++;
            super.requestApplyInsets();
        }
    }

    @Test public void firstAttachRequestsInsetsOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        InsetsView view = new InsetsView(activity);
        view.addOnAttachStateChangeListener(new ApplyInsetsOnAttach());
        root.addView(view);
        // Removing and adding the view again must not trigger a second request, so the count stays
        // at 1.
        root.removeView(view);
        root.addView(view);
        assertEquals(1, view.requests);
    }
}
