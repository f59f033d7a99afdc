// Stand-in for Google Mobile Ads internals: the rewarded ad's callback holder.
package com.google.android.gms.internal.ads;

public final class xq {
    public com.google.android.gms.ads.OnUserEarnedRewardListener r;
}
