// Stand-in for the UMP consent SDK (obfuscated): the form's second action handler; the blank form sends it nothing of its own.
package androidx.activity.result;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import org.json.JSONObject;

import consent.ActionHandler;
import consent.HandlerExecutor;

public final class e_2 implements ActionHandler {
    @Override
    public Executor getExecutor() {
        return new HandlerExecutor(new Handler(Looper.getMainLooper()));
    }

    @Override
    public boolean handleAction(String action, JSONObject metadata) {
        return false;
    }
}
