// Stand-in for Google Mobile Ads internals: the remote AdLoader builder.
package app.ads2;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.wi;

public interface f0_2 {
    void Q1(wi nativeListener) throws RemoteException;

    void V3(y2_2 adListener) throws RemoteException;

    n2_2 c() throws RemoteException;
}
