// Stand-in for Google Mobile Ads internals: InstanceFactory (Dagger copy): a provider of one instance.
package com.google.android.gms.internal.ads;

public final class nh1 implements uh1 {
    public final Object instance;

    public nh1(Object instance) {
        this.instance = instance;
    }

    public static nh1 a(Object instance) {
        return new nh1(instance);
    }
}
