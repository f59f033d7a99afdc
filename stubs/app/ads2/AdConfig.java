// Stand-in for Google Mobile Ads internals: the ad size/config parcel of an app-open load.
package app.ads2;

public final class AdConfig {
    public boolean kindThree;
    public boolean kindTwo;
    public boolean kindZero;
    public int secondaryValue;
    public int primaryValue;

    public static AdConfig create() {
        return new AdConfig();
    }
}
