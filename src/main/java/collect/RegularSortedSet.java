/*
 * Sorted-set type that keeps an ImmutableMap as its delegate; its constructor stores the map and,
 * for a non-null comparator, passes it to ComparatorSets.forComparator.
 */
package collect;

import java.io.Serializable;
import java.util.Comparator;

public class RegularSortedSet extends MapBackedCollection implements Serializable {
    public final transient ImmutableMap delegate;

    public RegularSortedSet(ImmutableMapImpl map, Comparator comparator) {
        this.delegate = map;
        if (comparator == null) {
            int emptySize = ImmutableSet.EMPTY_SIZE;
            Object[] emptyArray = RegularImmutableSet.EMPTY_ARRAY;
        } else {
            ComparatorSets.forComparator(comparator);
        }
    }
}
