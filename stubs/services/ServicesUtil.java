// Stand-in for Play services basement: GooglePlayServicesUtil's "checked" flag.
package services;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ServicesUtil {
    public static final AtomicBoolean checked = new AtomicBoolean();
}
