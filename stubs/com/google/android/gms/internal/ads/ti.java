// Stand-in for Google Mobile Ads internals: the remote native ad's assets (a blank ad has none).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public final class ti {
    public String body;
    public String callToAction;
    public String price;
    public String store;
    /** -1 means no rating. */
    public double starRating = -1.0;
    public String advertiser;

    public String a() throws RemoteException {
        return body;
    }

    public String w() throws RemoteException {
        return callToAction;
    }

    public String A() throws RemoteException {
        return price;
    }

    public String I() throws RemoteException {
        return store;
    }

    public double c() throws RemoteException {
        return starRating;
    }

    public String k() throws RemoteException {
        return advertiser;
    }
}
