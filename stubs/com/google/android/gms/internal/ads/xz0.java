// Stand-in for Google Mobile Ads internals: immutable list (Guava copy); v is the empty one.
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.List;

public final class xz0 {
    public static final List v = Collections.emptyList();
}
