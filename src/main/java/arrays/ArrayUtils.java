/*
 * Copies a byte array to a new length, truncating it or padding with zeros.
 */
package arrays;

import java.util.Arrays;

public class ArrayUtils {

    public static byte[] copyOf(int newLength, byte[] source) {
        return Arrays.copyOf(source, newLength);
    }
}
