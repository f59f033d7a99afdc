// Stand-in for Google Mobile Ads: AdListener.
package adevents;

public abstract class AdListenerBase {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(TranslationWorker error) {
    }

    public void onAdLoaded() {
    }

    public void onAdImpression() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
