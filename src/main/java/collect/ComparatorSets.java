package collect;

import java.util.Collections;
import java.util.Comparator;
import java.util.SortedSet;
import java.util.TreeSet;

public final class ComparatorSets {

    /**
     * An empty read-only set sorted by comparator.
     */
    public static SortedSet forComparator(Comparator comparator) {
        return Collections.unmodifiableSortedSet(new TreeSet(comparator));
    }
}
