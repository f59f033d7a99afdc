// Stand-in for Google Mobile Ads: FullScreenContentCallback.
package fullscreen;

public abstract class FullScreenCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent() {
    }

    public void onAdImpression() {
    }
}
