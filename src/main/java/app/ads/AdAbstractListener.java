package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Adds nothing to InterstitialAdLoadCallback; AdEventForwarder casts its callback to this type.
 */
public abstract class AdAbstractListener extends InterstitialAdLoadCallback
{
}
