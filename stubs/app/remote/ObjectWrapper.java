// Stands in for Play services IObjectWrapper: an object passed across a binder.
package app.remote;

import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
}
