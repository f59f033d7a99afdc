// Stand-in for Google Mobile Ads: OnUserEarnedRewardListener (the stand-in's reward carries no item).
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward();
}
