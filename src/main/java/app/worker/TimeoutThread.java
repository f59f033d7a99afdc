/*
 * Watches a task on its own thread and calls onTimeout if the public latch is not counted down
 * within timeoutMillis. The task is held only through a weak reference, so one that has been
 * garbage collected is skipped. timedOut becomes true only after onTimeout has run.
 */
package app.worker;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutThread extends Thread {

    public final long timeoutMillis;
    public final CountDownLatch latch;
    public final WeakReference reference;
    public boolean timedOut;

    public TimeoutThread(TimedTask timedTask, long timeoutMillis) {
        this.reference = new WeakReference(timedTask);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.timedOut = false;
        // start() comes last so every field is assigned before run can read it.
        start();
    }

    @Override
    public final void run() {
        try {
            if (this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                return;
            }
            TimedTask timedTask = (TimedTask) this.reference.get();
            if (timedTask != null) {
                timedTask.onTimeout();
                this.timedOut = true;
            }
        } catch (InterruptedException e) {
            // An interrupt while waiting is handled exactly like expiry of the wait.
            TimedTask timedTask2 = (TimedTask) this.reference.get();
            if (timedTask2 != null) {
                timedTask2.onTimeout();
                this.timedOut = true;
            }
        }
    }
}
