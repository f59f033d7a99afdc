/*
 * Contract for reporting a module's version as an int, plus a remote variant that also takes a
 * flag.
 */
package app.loader;

import android.content.Context;

public interface ModuleLoader {
    int queryVersion(Context context, String str);

    int queryRemoteVersion(Context context, String str, boolean flag);
}
