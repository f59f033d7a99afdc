/*
 * Checks that a TimeoutThread runs its task exactly once when its latch is never counted down
 * within the limit, and that counting the latch down first leaves timedOut false and the task
 * unrun.
 */
package app.worker;

import static org.junit.Assert.*;

import org.junit.Test;

public class TimeoutThreadTest {
    int timeouts;
    TimedTask task = () -> timeouts++;

    @Test public void timesOutWhenNotReleased() throws Exception {
        TimeoutThread thread = new TimeoutThread(task, 10);
        thread.join();
        assertTrue(thread.timedOut);
        assertEquals(1, timeouts);
    }

    @Test public void releasedInTimeDoesNothing() throws Exception {
        TimeoutThread thread = new TimeoutThread(task, 10000);
        // Counting down long before the 10000 limit releases the thread, so join returns without
        // the task running.
        thread.latch.countDown();
        thread.join();
        assertFalse(thread.timedOut);
        assertEquals(0, timeouts);
    }
}
