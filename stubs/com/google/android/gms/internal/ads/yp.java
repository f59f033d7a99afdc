// Stands in for a Play services (ads) binder proxy that takes an int value (call 7).
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class yp extends ua implements zp {
    public yp(IBinder remote, String descriptor) {
        super(remote, descriptor, 1);
    }
}
