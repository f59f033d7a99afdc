// Stand-in for Google Mobile Ads internals: the app-open ad orientation.
package adclient;

public final class Orientation {
    public final int value;

    public Orientation(int value) {
        this.value = value;
    }
}
