// Stands in for a Play services (ads) listener that takes an int.
package com.google.android.gms.internal.ads;

public interface qq {
    void O(int value);
}
