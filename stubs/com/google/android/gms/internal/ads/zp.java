// Stands in for a Play services (ads) remote listener interface.
package com.google.android.gms.internal.ads;

public interface zp {
}
