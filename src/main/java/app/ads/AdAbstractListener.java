package app.ads;

import interstitial.InterstitialCallback;

/**
 * Adds nothing to InterstitialCallback; AdEventForwarder casts its callback to this type.
 */
public abstract class AdAbstractListener extends InterstitialCallback
{
}
