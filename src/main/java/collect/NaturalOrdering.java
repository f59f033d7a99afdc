/*
 * Comparator that orders objects by their own compareTo, shared through INSTANCE.
 */
package collect;

import java.io.Serializable;

public final class NaturalOrdering extends Ordering implements Serializable {
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();

    public final int compare(Object first, Object second) {
        Comparable comparable = (Comparable) first;
        Comparable otherComparable = (Comparable) second;
        // These calls throw NullPointerException for a null argument; a non-Comparable argument
        // already fails the cast above with ClassCastException.
        comparable.getClass();
        otherComparable.getClass();
        return comparable.compareTo(otherComparable);
    }

    public final String toString() {
        return "Ordering.natural()";
    }
}
