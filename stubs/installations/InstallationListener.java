// Stands in for a Firebase Installations state listener.
package installations;

import persisted.InstallationEntry;

public interface InstallationListener {
    void onStateReached(InstallationEntry entry);
}
