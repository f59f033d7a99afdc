/*
 * Proxy that sends module requests over an IBinder and turns each reply into an IObjectWrapper.
 * Every request method follows the same steps. It takes a parcel from r0 and writes its arguments
 * in a fixed order. It then passes the parcel to p0 with a per-method integer (2, 4, 7 or 8),
 * reads one strong binder from the returned parcel and wraps it with
 * IObjectWrapper.Stub.asInterface. The four methods differ only in their argument lists and in
 * that integer.
 */
package app.loader;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.ua;

public final class DynamiteLoaderProxy extends ua {
    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader", 2);
    }

    public final IObjectWrapper requestModule(IObjectWrapper objectWrapper, String str, int i) {
        Parcel parcel = r0();
        app.parcel.ParcelUtil.writeInterface(parcel, objectWrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        // A Parcel is read in the order it was written, so the remote side must read the wrapper,
        // then the string, then the int; reordering the writes above would change what it
        // receives.
        return IObjectWrapper.Stub.asInterface(p0(parcel, 2).readStrongBinder());
    }

    public final IObjectWrapper requestModuleAlt(IObjectWrapper objectWrapper, String str, int i) {
        Parcel parcel = r0();
        app.parcel.ParcelUtil.writeInterface(parcel, objectWrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        return IObjectWrapper.Stub.asInterface(p0(parcel, 4).readStrongBinder());
    }

    public final IObjectWrapper requestModuleWithFlag(IObjectWrapper objectWrapper, String str, boolean flag, long value) {
        Parcel parcel = r0();
        app.parcel.ParcelUtil.writeInterface(parcel, objectWrapper);
        parcel.writeString(str);
        // The boolean goes over the wire as an int, 1 for true and 0 for false, followed by the
        // long.
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeLong(value);
        return IObjectWrapper.Stub.asInterface(p0(parcel, 7).readStrongBinder());
    }

    public final IObjectWrapper requestModuleWithWrapper(IObjectWrapper objectWrapper, String str, int i, IObjectWrapper objectWrapper2) {
        Parcel parcel = r0();
        app.parcel.ParcelUtil.writeInterface(parcel, objectWrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        app.parcel.ParcelUtil.writeInterface(parcel, objectWrapper2);
        return IObjectWrapper.Stub.asInterface(p0(parcel, 8).readStrongBinder());
    }
}
