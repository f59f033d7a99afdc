// Stand-in for the UMP consent SDK: a handler of the consent form's actions.
package consent;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public interface ActionHandler {
    Executor getExecutor();

    boolean handleAction(String action, JSONObject metadata);
}
