// Stands in for a Play services (ads) listener that takes an int.
package com.google.android.gms.internal.ads;

public interface bp0 {
    void p0(int value);
}
