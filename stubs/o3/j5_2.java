// Stand-in for Play services basement: Preconditions.checkNotNull.
package o3;

public final class j5_2 {
    public static Object l(Object reference, String message) {
        if (reference == null) throw new NullPointerException(message);
        return reference;
    }
}
