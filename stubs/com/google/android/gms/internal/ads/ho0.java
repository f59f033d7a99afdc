// Stand-in for Google Mobile Ads internals: merged completion listener (kind 25: logs a failed signal task).
package com.google.android.gms.internal.ads;

import android.util.Log;

import tasks.TaskFuture;

public final class ho0 {
    public final int kind;
    public final Object owner;

    public ho0(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public void onComplete(TaskFuture task) {
        if (!task.isSuccessful()) Log.w("Ads", "Signal task failed", task.exception);
    }
}
