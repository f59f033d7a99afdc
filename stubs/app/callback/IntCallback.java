// Stands in for a Play services (ads) listener that takes an int.
package app.callback;

public interface IntCallback {
    void onValue(int value);
}
