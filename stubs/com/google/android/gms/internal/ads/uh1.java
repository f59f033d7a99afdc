// Stand-in for Google Mobile Ads internals: Provider (Dagger copy); the code only wires providers, it asks none.
package com.google.android.gms.internal.ads;

public interface uh1 {
}
