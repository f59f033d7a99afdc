// Stand-in for Google Mobile Ads: OnUserEarnedRewardListener.
package d2;

public interface o_2 {
    void h();
}
