// Stand-in for Google Mobile Ads: AdLoadCallback (told of a loaded ad or of a load error).
package callbacks;

import adevents.TranslationWorker;

public abstract class AdHolder {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(TranslationWorker error) {
    }
}
