// Stand-in for Play services tasks: a completion listener that runs its callback on an executor.
package tasks;

import com.google.android.gms.internal.ads.ho0;

import java.util.concurrent.Executor;

public final class ExecutorCompletionListener {
    public final Executor executor;
    public final ho0 callback;

    public ExecutorCompletionListener(Executor executor, ho0 callback) {
        this.executor = executor;
        this.callback = callback;
    }

    public void onComplete(final TaskFuture task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(task);
            }
        });
    }
}
