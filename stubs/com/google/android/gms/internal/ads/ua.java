// Stands in for the Play services (ads) binder proxy base: writes the interface token and sends
// a parcel to the remote binder.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ua implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public ua(IBinder remote, String descriptor, int unused) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public IBinder asBinder() {
        return remote;
    }

    public final Parcel r0() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    // Sends data as call code; returns the reply after its exception header. data is recycled.
    public final Parcel p0(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            reply.recycle();
            throw new RuntimeException(e);
        } finally {
            data.recycle();
        }
    }

    public final void M2(Parcel data, int code) {
        p0(data, code).recycle();
    }
}
