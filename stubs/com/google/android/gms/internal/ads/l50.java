// Stands in for a Play services (ads) value supplier interface.
package com.google.android.gms.internal.ads;

public interface l50 {
    Object get();
}
