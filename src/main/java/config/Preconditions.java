/*
 * Argument checks that throw on failure. checkElementIndex returns the index only when 0 <= index
 * < size, so index 3 with size 3 throws.
 */
package config;

public final class Preconditions {

    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " out of 0.." + size);
        }
        return index;
    }

    public static void checkArgument(String message, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }
}
