/*
 * Returns the system service of the given class from the context.
 */
package services;

import android.content.Context;

public final class ServiceLocator {

    public static <T> T get(Context context, Class<T> type) {
        return context.getSystemService(type);
    }
}
