/*
 * Contract that loads a named module with a given ModuleLoader and returns a LoadResult.
 */
package app.loader;

import android.content.Context;

public interface LoaderFactory {
    LoadResult loadModule(Context context, String str, ModuleLoader moduleLoader);
}
