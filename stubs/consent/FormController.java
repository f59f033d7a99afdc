// Stand-in for the UMP consent SDK: the consent form (a blank dialog; load and show send the page's actions to ConsentController).
package consent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.activity.result.e_2;
import app.ads2.ConsentController;
import listeners.DismissListener;

public final class FormController {
    public static final class ConsentStore {
        public final SharedPreferences preferences;

        public ConsentStore(Context context) {
            preferences = context.getSharedPreferences("UserMessagingPlatform", Context.MODE_PRIVATE);
        }
    }

    /**
     * The status the form's user picks when it is shown. A test may set another; one the form does
     * not know (null, say) dismisses it with an error and stores no consent.
     */
    public static String answer = "personalized";

    public final AtomicReference<FormLoadListener> loadListener = new AtomicReference<>();
    public final AtomicReference<DismissListener> dismissListener = new AtomicReference<>();
    public final ConsentStore consentStore;
    public final ConsentController bridge;
    public Dialog dialog;

    public FormController(Context context) {
        consentStore = new ConsentStore(context.getApplicationContext());
        Handler main = new Handler(Looper.getMainLooper());
        HandlerExecutor executor = new HandlerExecutor(main);
        bridge = new ConsentController(null, null, main, executor, new ActionDispatcher(executor), new e_2(), this, null);
    }

    public void load(FormLoadListener listener) {
        loadListener.set(listener);
        send("load_complete", null);
    }

    public void show(Activity activity, DismissListener listener) {
        dismissListener.set(listener);
        dialog = new Dialog(activity);
        dialog.setContentView(new View(activity));
        dialog.show();
        JSONObject args = new JSONObject();
        try {
            args.put("status", answer);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        send("dismiss", args.toString());
    }

    public void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void send(String action, String args) {
        Uri.Builder uri = new Uri.Builder().scheme("consent").authority("form").appendQueryParameter("action", action);
        if (args != null) uri.appendQueryParameter("args", args);
        bridge.dispatchConsentAction(uri.build().toString());
    }
}
