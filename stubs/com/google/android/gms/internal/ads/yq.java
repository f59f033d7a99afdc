// Stand-in for Google Mobile Ads internals: the rewarded interstitial ad.
package com.google.android.gms.internal.ads;

public final class yq {
    public final jq a = new jq();
    public final xq c = new xq();
}
