// Stand-in for Google Mobile Ads internals: the client singletons (API broker, util, version).
package app.ads2;

import com.google.android.gms.internal.ads.qs;

public final class ClientSingletons {
    public static final class VersionInfo {
        public final String version;

        public VersionInfo(String version) {
            this.version = version;
        }
    }

    public static final ClientSingletons instance = new ClientSingletons();

    public final ConsentController consentController = new ConsentController(null, null, null, null, null, null, null, null);
    public final qs util = new qs();
    public final VersionInfo versionInfo = new VersionInfo("stand-in");
}
