// Stands in for the Firebase app: its application context, usable until deleted.
package appcore;

import android.content.Context;

public class AppContainer {
    public final Context context;
    public boolean deleted;

    public AppContainer(Context context) {
        this.context = context;
    }

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("app deleted");
        }
    }
}
