/*
 * Binder proxy with two requests that share one argument layout: an IObjectWrapper, a String, an
 * int and a second IObjectWrapper, written in that order. Each returns the reply's strong binder
 * wrapped as an IObjectWrapper.
 */
package app.loader;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.ua;

public final class DynamiteLoaderV2Proxy extends ua {
    public DynamiteLoaderV2Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2", 2);
    }

    public final IObjectWrapper requestModuleV2(IObjectWrapper objectWrapper, String str, int i, IObjectWrapper objectWrapper2) {
        Parcel parcel = r0();
        app.parcel.ParcelUtil.writeInterface(parcel, objectWrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        app.parcel.ParcelUtil.writeInterface(parcel, objectWrapper2);
        return IObjectWrapper.Stub.asInterface(p0(parcel, 2).readStrongBinder());
    }

    /**
     * Same writes as requestModuleV2; only the integer handed to p0 differs, 3 here instead of 2.
     */
    public final IObjectWrapper requestModuleV2Alt(IObjectWrapper objectWrapper, String str, int i, IObjectWrapper objectWrapper2) {
        Parcel parcel = r0();
        app.parcel.ParcelUtil.writeInterface(parcel, objectWrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        app.parcel.ParcelUtil.writeInterface(parcel, objectWrapper2);
        return IObjectWrapper.Stub.asInterface(p0(parcel, 3).readStrongBinder());
    }
}
