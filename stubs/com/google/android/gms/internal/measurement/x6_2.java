// Stand-in for Play services internals (obfuscated): read an IObjectWrapper from a parcel; outlined string joins.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.remote.RemoteHandle;

public final class x6_2 {
    public static RemoteHandle a(Parcel parcel) {
        final IBinder binder = parcel.readStrongBinder();
        if (binder == null) return null;
        IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
        if (local instanceof RemoteHandle) return (RemoteHandle) local;
        return new RemoteHandle() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }

    public static String f(String a, String b, String c) {
        return a + b + c;
    }

    public static String b(String a, int b) {
        return a + b;
    }
}
