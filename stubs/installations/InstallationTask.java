// Stands in for Firebase Installations: the stored entry, the stand-in registration that issues
// ids and tokens locally, and the state listeners.
package installations;

import java.util.ArrayList;
import java.util.UUID;

import appcore.AppContainer;
import persisted.InstallationEntry;
import persisted.Status;

public class InstallationTask {
    public static final Object LOCK = new Object();
    public final AppContainer app;
    public final Store store = new Store();
    public final Object listenerLock = new Object();
    public final ArrayList listeners = new ArrayList();
    public final ArrayList pending = new ArrayList();
    public String cachedId;

    public InstallationTask(AppContainer app) {
        this.app = app;
    }

    public InstallationEntry refresh(InstallationEntry entry) throws InstallationException {
        return issue(entry);
    }

    public InstallationEntry registerNew(InstallationEntry entry) throws InstallationException {
        return issue(entry);
    }

    // A registered copy of entry with a new one-hour token; the id is kept or made.
    private InstallationEntry issue(InstallationEntry entry) {
        InstallationEntry issued = new InstallationEntry();
        issued.installationId = entry.installationId != null ? entry.installationId : UUID.randomUUID().toString();
        issued.status = Status.REGISTERED;
        issued.token = UUID.randomUUID().toString();
        issued.tokenTime = System.currentTimeMillis() / 1000;
        issued.tokenDuration = 3600;
        return issued;
    }

    public void notifyState(InstallationEntry entry) {
        synchronized (listenerLock) {
            for (Object listener : listeners) {
                ((InstallationListener) listener).onStateReached(entry);
            }
        }
    }

    public static final class Store {
        public InstallationEntry entry = new InstallationEntry();

        public InstallationEntry read() {
            return entry;
        }

        public void write(InstallationEntry entry) {
            this.entry = entry;
        }
    }
}
