// Stand-in for the UMP consent SDK: the consent form's action dispatcher.
package consent;

import java.util.concurrent.Executor;

public final class ActionDispatcher {
    public final Executor executor;

    public ActionDispatcher(Executor executor) {
        this.executor = executor;
    }
}
