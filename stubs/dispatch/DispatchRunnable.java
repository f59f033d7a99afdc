// Stand-in for the UMP consent SDK: runs one form action through its handlers until one takes it (kind 13).
package dispatch;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import consent.ActionHandler;

public final class DispatchRunnable implements Runnable {
    public final String action;
    public final String args;
    public final ActionHandler[] handlers;
    public final int kind;

    public DispatchRunnable(String action, String args, ActionHandler[] handlers, int kind, int unused) {
        this.action = action;
        this.args = args;
        this.handlers = handlers;
        this.kind = kind;
    }

    @Override
    public void run() {
        JSONObject metadata;
        try {
            metadata = args == null ? new JSONObject() : new JSONObject(args);
        } catch (JSONException e) {
            Log.d("UserMessagingPlatform", "Action[" + action + "]: wrong args " + args, e);
            return;
        }
        for (ActionHandler handler : handlers) {
            if (handler != null && handler.handleAction(action, metadata)) return;
        }
        Log.d("UserMessagingPlatform", "Action[" + action + "]: not handled");
    }
}
