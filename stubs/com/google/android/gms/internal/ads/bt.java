// Stand-in for Google Mobile Ads internals: a settable future with callbacks.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class bt {
    public interface Callback {
        void onSuccess(Object result);

        void onFailure(Throwable t);
    }

    public boolean done;
    public Object value;
    public Throwable failure;
    public final ArrayList<Object[]> callbacks = new ArrayList<>();

    /** Completes the future with an exception. */
    public void c(Exception exception) {
        complete(null, exception);
    }

    public void complete(Object value, Throwable failure) {
        ArrayList<Object[]> due;
        synchronized (this) {
            if (done) return;
            done = true;
            this.value = value;
            this.failure = failure;
            due = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (Object[] entry : due) run((Callback) entry[0], (Executor) entry[1]);
    }

    public void addCallback(Callback callback, Executor executor) {
        synchronized (this) {
            if (!done) {
                callbacks.add(new Object[] {callback, executor});
                return;
            }
        }
        run(callback, executor);
    }

    public void run(final Callback callback, Executor executor) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (failure != null) callback.onFailure(failure);
                else callback.onSuccess(value);
            }
        });
    }
}
