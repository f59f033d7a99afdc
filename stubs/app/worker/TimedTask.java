// Stands in for the Play services ads-identifier client whose connection TimeoutThread closes.
package app.worker;

public interface TimedTask {
    void onTimeout();
}
