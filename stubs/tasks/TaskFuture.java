// Stand-in for Play services tasks: a Task that completes once, then runs its listeners.
package tasks;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class TaskFuture {
    public final ArrayList<ExecutorCompletionListener> listeners = new ArrayList<>();
    public boolean complete;
    public Object result;
    public Exception exception;

    /** Tasks.call: runs callable on executor; the task completes with its result or its exception. */
    public static TaskFuture submit(final Callable callable, Executor executor) {
        final TaskFuture task = new TaskFuture();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.finish(callable.call(), null);
                } catch (Exception e) {
                    task.finish(null, e);
                }
            }
        });
        return task;
    }

    /** Tasks.forResult: an already successful task. */
    public static TaskFuture completed(Object result) {
        TaskFuture task = new TaskFuture();
        task.finish(result, null);
        return task;
    }

    public void finish(Object result, Exception exception) {
        synchronized (this) {
            if (complete) return;
            complete = true;
            this.result = result;
            this.exception = exception;
        }
        flushListeners();
    }

    /** Once complete, hands the task to each listener added so far, once. */
    public void flushListeners() {
        ArrayList<ExecutorCompletionListener> due;
        synchronized (this) {
            if (!complete) return;
            due = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (ExecutorCompletionListener listener : due) listener.onComplete(this);
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Object getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }
}
