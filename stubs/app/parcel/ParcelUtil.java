// Stands in for the Play services parcel helper that writes an interface's binder.
package app.parcel;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelUtil {

    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
