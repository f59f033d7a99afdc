// Stands in for a Play services (ads) listener invoker interface.
package com.google.android.gms.internal.ads;

public interface s40 {
    void e(Object listener);
}
