// Stands in for the Play services IObjectWrapper that a module loader returns.
package app.remote;

import android.os.IInterface;

public interface RemoteHandle extends IInterface {
}
