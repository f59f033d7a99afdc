// Stand-in for Google Mobile Ads internals: signal task (kind 0 reads the provider in nationalMap, kind 1 the one in positionMap).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;

import app.ads2.ConsentController;

public final class av0 implements Callable<e8> {
    public final int kind;
    public final ConsentController controller;

    public av0(int kind, ConsentController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public e8 call() {
        return ((dv0) (kind == 0 ? controller.nationalMap : controller.positionMap)).a();
    }
}
