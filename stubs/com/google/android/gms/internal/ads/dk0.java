// Stand-in for Google Mobile Ads internals: merged future callback (kind 6 counts completions of a DataHolder future; kind 5 logs a failed ping).
package com.google.android.gms.internal.ads;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

import app.ui.DataHolder;

public final class dk0 implements bt.Callback {
    public final int kind;
    public final Object owner;

    public dk0(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        if (kind == 6) ((AtomicInteger) ((DataHolder) owner).source).incrementAndGet();
    }

    @Override
    public void onFailure(Throwable t) {
        if (kind == 6) ((AtomicInteger) ((DataHolder) owner).source).incrementAndGet();
        else Log.w("Ads", "Callback failed", t);
    }
}
