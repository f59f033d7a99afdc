// Stand-in for Google Mobile Ads internals: device registration (version a, gai flag b, Play services version c).
package com.google.android.gms.internal.ads;

public final class wu0 {
    public String a;
    public boolean b;
    public Object c;
}
