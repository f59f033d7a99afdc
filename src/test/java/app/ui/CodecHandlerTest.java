/*
 * Tests CodecHandler in two setups. Given a DialogInterface, a message whose what is a button
 * constant calls the OnClickListener in obj with the dialog, and what 1 dismisses the dialog in
 * obj. Given a pn1 and a looper, what 0 handles an on1 request, stores any failure in codec.d and
 * returns the request to pn1.g; what 2 opens codec.e.variable; any other what stores an
 * IllegalStateException whose message is that number.
 */
package app.ui;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.ads.on1;
import com.google.android.gms.internal.ads.pn1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodecHandlerTest {
    /**
     * calls[0] counts dismiss calls and calls[1] holds the button the listener saw.
     */
    int[] calls = new int[2];
    DialogInterface dialog = new DialogInterface() {
        public void cancel() {
        }

        public void dismiss() {
            calls[0]++;
        }
    };

    @Test public void buttonMessageReachesItsListenerWithTheDialog() {
        // which is recorded only when the listener receives this same dialog, so the assertion
        // also checks the dialog argument.
        DialogInterface.OnClickListener listener = (d, which) -> calls[1] = d == dialog ? which : 0;
        new CodecHandler(dialog).handleMessage(Message.obtain(null, DialogInterface.BUTTON_NEGATIVE, listener));
        assertEquals(DialogInterface.BUTTON_NEGATIVE, calls[1]);
    }

    @Test public void messageOneDismisses() {
        new CodecHandler(dialog).handleMessage(Message.obtain(null, 1, dialog));
        assertEquals(1, calls[0]);
    }

    @Test public void failedQueueIsStoredAndTheRequestPooled() {
        pn1 codec = new pn1(null);
        on1 request = new on1();
        new CodecHandler(codec, Looper.getMainLooper()).handleMessage(Message.obtain(null, 0, request));
        // Handling the request on a pn1 built with null throws NullPointerException, which is
        // stored in codec.d instead of escaping handleMessage.
        assertTrue(codec.d.get() instanceof NullPointerException);
        assertTrue(pn1.g.contains(request));
    }

    @Test public void messageTwoOpensTheCondition() {
        pn1 codec = new pn1(null);
        new CodecHandler(codec, Looper.getMainLooper()).handleMessage(Message.obtain(null, 2));
        // block(1) waits at most one millisecond, so it returns true only if message 2 already
        // opened the condition.
        assertTrue(codec.e.variable.block(1));
    }

    @Test public void unknownMessageIsAnError() {
        pn1 codec = new pn1(null);
        new CodecHandler(codec, Looper.getMainLooper()).handleMessage(Message.obtain(null, 9));
        assertEquals("9", ((IllegalStateException) codec.d.get()).getMessage());
    }
}
