/*
 * Tests ItemClickDispatcher in both modes. Mode 0 passes the picked position to the AlertParams
 * listener and closes the dialog through the helper. Mode 1, with an s0_2 built on a ListView and
 * its adapter, makes the list's own item listener receive the adapter's id for the position.
 */
package app.ui;

import static org.junit.Assert.*;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.s0_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemClickDispatcherTest extends DialogTestBase {
    int picked = -1;

    @Test public void listPickCallsTheListenerAndClosesTheDialog() {
        AlertParams params = new AlertParams();
        params.onClickListener = (d, which) -> picked = which;
        // Position 2 reaches onClickListener as which, and the helper then dismisses the shown
        // dialog.
        new ItemClickDispatcher(params, 0, helper).onItemClick(null, null, 2, 2);
        assertEquals(2, picked);
        assertFalse(dialog.isShowing());
    }

    @Test public void popupPickSelectsAndForwardsTheAdaptersId() {
        ListView list = new ListView(dialog.getContext());
        ArrayAdapter adapter = new ArrayAdapter(dialog.getContext(), android.R.layout.simple_list_item_1, new String[] {"a", "b"});
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> picked = (int) id);
        // The id passed in is 0, but the listener gets 1: ArrayAdapter.getItemId returns the
        // position, so the id comes from the adapter rather than from the argument.
        new ItemClickDispatcher(new s0_2(dialog.getContext(), list, adapter), 1, null).onItemClick(list, null, 1, 0);
        assertEquals(1, picked);
    }
}
