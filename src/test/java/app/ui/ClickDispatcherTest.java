/*
 * Tests click routing through a shown dialog and helper from DialogTestBase. The helper's button
 * listener dismisses the dialog. A ClickDispatcher acts according to its first argument: with 1 it
 * collapses the toolbar's expanded action view, and with 2 it moves the l_2 field n0 from 2 to 1.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.datepicker.l_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickDispatcherTest extends DialogTestBase {

    @Test public void buttonClickDismissesTheDialog() {
        helper.buttonClickListener.onClick(null);
        // The looper is idled so that anything the click posted to the main looper runs before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test public void toolbarClickCollapsesTheExpandedActionView() {
        Toolbar toolbar = new Toolbar(dialog.getContext());
        MenuItem item = toolbar.getMenu().add("search").setActionView(new View(dialog.getContext()));
        // The collapse flag and an action view let expandActionView succeed, so the expanded state
        // exists before the dispatcher runs.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        item.expandActionView();
        assertTrue(toolbar.hasExpandedActionView());
        new ClickDispatcher(1, toolbar).onClick(null);
        assertFalse(toolbar.hasExpandedActionView());
    }

    @Test public void calendarClickTogglesYearAndDay() {
        l_2 calendar = new l_2();
        calendar.n0 = 2;
        new ClickDispatcher(2, calendar).onClick(null);
        assertEquals(1, calendar.n0);
    }
}
