package common;

import java.util.Set;

public final class Hashing {

    /**
     * Spreads the bits of a hash code so that close codes land in distant table slots.
     */
    public static int mix(int hashCode) {
        return Integer.rotateLeft(hashCode * 0xcc9e2d51, 15) * 0x1b873593;
    }

    /**
     * Hash code of a set: the sum of its elements' hash codes, a null counting 0.
     */
    public static int hashOf(Set set) {
        int hash = 0;
        for (Object element : set) {
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }
}
