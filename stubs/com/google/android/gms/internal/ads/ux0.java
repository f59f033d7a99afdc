// Stands in for a Play services (ads) marker interface.
package com.google.android.gms.internal.ads;

public interface ux0 {
}
