// Stands in for the Play services (ads) media codec buffer enqueuer: its codec, first error, the
// shared request pool and lock, and a condition opened on request.
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;
import android.os.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class pn1 {
    public static final ArrayDeque g = new ArrayDeque();
    public static final Object h = new Object();
    public final MediaCodec a;
    public final AtomicReference d = new AtomicReference();
    public final Condition e = new Condition();

    public pn1(MediaCodec codec) {
        this.a = codec;
    }

    public static final class Condition {
        public final ConditionVariable variable = new ConditionVariable();

        public void g() {
            variable.open();
        }
    }
}
