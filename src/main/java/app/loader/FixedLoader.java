/*
 * Keeps one int, value, plus a variant code that decides how the value is reported. The value can
 * come back as a version from queryVersion, as a code from getCode, boxed from get, or passed to
 * the callback object given to e. The variant is fixed by the chosen constructor, while value is
 * public and can be reassigned later.
 */
package app.loader;

import android.content.Context;
import android.os.Parcel;

import app.callback.IntCallback;

import com.google.android.gms.internal.ads.bp0;
import com.google.android.gms.internal.ads.l50;
import com.google.android.gms.internal.ads.pp0;
import com.google.android.gms.internal.ads.qq;
import com.google.android.gms.internal.ads.s40;
import com.google.android.gms.internal.ads.ua;
import com.google.android.gms.internal.ads.ux0;
import com.google.android.gms.internal.ads.yp;
import com.google.android.gms.internal.ads.zp;

public final class FixedLoader implements ModuleLoader, l50, s40, pp0, ux0 {

    /**
     * Set once per constructor and never changed. The no-argument, copy and single-int
     * constructors fix it at 8, 9 and 12; the others take it from the caller.
     */
    public final int variant;
    public int value;

    public FixedLoader() {
        this.variant = 8;
        this.value = 2;
    }

    /**
     * Returns 0 whatever the arguments, while queryVersion reports value.
     */
    @Override
    public final int queryRemoteVersion(Context context, String str, boolean flag) {
        return 0;
    }

    @Override
    public final int queryVersion(Context context, String str) {
        return this.value;
    }

    /**
     * The copy takes only the other loader's value; its variant is always 9, not the source's.
     */
    public FixedLoader(FixedLoader fixedLoader) {
        this.variant = 9;
        this.value = fixedLoader.value;
    }

    public FixedLoader(int value, int variant) {
        this.variant = variant;
        this.value = value;
    }

    // variant 1 takes the second value, every other variant the first
    public FixedLoader(int value, int alternateValue, int variant) {
        this.variant = variant;
        if (variant != 1) {
            this.value = value;
            return;
        }
        this.value = alternateValue;
    }

    /**
     * Only variant 1 maps value through the table. For example, 29 gives 12, 22 gives 1073741824
     * (1 << 30) and an unlisted value such as 3 gives 0. Every other variant returns value
     * unchanged, so the same value 29 under variant 3 gives 29.
     */
    public final int getCode() {
        switch (this.variant) {
            case 1:
                switch (this.value) {
                    case 2:
                        return 10;
                    case 5:
                        return 11;
                    case 22:
                        return 1073741824;
                    case 23:
                        return 15;
                    case 29:
                        return 12;
                    case 42:
                        return 16;
                    default:
                        return 0;
                }
            default:
                return this.value;
        }
    }

    /**
     * Both branches box value, so the result is the same for every variant.
     */
    @Override
    public final Object get() {
        switch (this.variant) {
            case 10:
                return Integer.valueOf(this.value);
            default:
                return Integer.valueOf(this.value);
        }
    }

    /**
     * Variants 3 and 5 hand value to an IntCallback, while 4 and 6 pass it to a method of bp0 or
     * qq. All other variants, including 1, 8, 9 and 12, take the default path. obj must match its
     * branch's cast or a ClassCastException is thrown.
     */
    @Override
    public final void e(Object obj) {
        switch (this.variant) {
            case 3:
                ((IntCallback) obj).onValue(this.value);
                return;
            case 4:
                ((bp0) obj).p0(this.value);
                return;
            case 5:
                ((IntCallback) obj).onValue(this.value);
                return;
            case 6:
                ((qq) obj).O(this.value);
                return;
            default:
                // The default path needs obj to be a yp. It writes value into the parcel from r0
                // and then calls M2 with 7.
                zp zpVar = (zp) obj;
                int i = this.value;
                ua proxy = (yp) zpVar;
                Parcel parcel = proxy.r0();
                parcel.writeInt(i);
                proxy.M2(parcel, 7);
                return;
        }
    }

    public FixedLoader(int value) {
        this.variant = 12;
        this.value = value;
    }
}
