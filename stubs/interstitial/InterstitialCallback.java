// Stand-in for Google Mobile Ads: InterstitialAdLoadCallback.
package interstitial;

import callbacks.AdHolder;

public abstract class InterstitialCallback extends AdHolder {
}
