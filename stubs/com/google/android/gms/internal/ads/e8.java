// Stand-in for Google Mobile Ads internals: device signals (id, its status, opt-out, integrity token).
package com.google.android.gms.internal.ads;

public final class e8 {
    public final String id;
    public final int idStatus;
    public final boolean optOut;
    public final String token;

    public e8(String id, int idStatus, boolean optOut, String token) {
        this.id = id;
        this.idStatus = idStatus;
        this.optOut = optOut;
        this.token = token;
    }

    public String t0() {
        return id;
    }

    public int h0() {
        return idStatus;
    }

    public boolean e0() {
        return optOut;
    }

    public String u0() {
        return token;
    }
}
