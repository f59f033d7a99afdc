// Stand-in for Google Mobile Ads internals: the remote rewarded ad (showing it grants the reward).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class jq {
    public xq callback;

    public void Z1(xq callback) throws RemoteException {
        this.callback = callback;
    }

    public void b0(IObjectWrapper activity) throws RemoteException {
        if (callback != null && callback.r != null) callback.r.onUserEarnedReward();
    }
}
