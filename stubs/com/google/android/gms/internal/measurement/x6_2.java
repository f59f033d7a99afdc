// Stand-in for Play services internals (obfuscated): outlined string joins.
package com.google.android.gms.internal.measurement;

public final class x6_2 {
    public static String f(String a, String b, String c) {
        return a + b + c;
    }

    public static String b(String a, int b) {
        return a + b;
    }
}
