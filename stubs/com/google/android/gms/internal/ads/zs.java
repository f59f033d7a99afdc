// Stand-in for Google Mobile Ads internals: executors; f runs work at once on the calling thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class zs {
    public static final Executor f = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
}
