/*
 * An immutable set of several elements, kept in two arrays. elements keeps their order for
 * iteration, and only its first size entries count. table is an open-addressing hash table
 * searched by contains. EMPTY uses one zero-length array for both.
 */
package collect;

import java.util.Arrays;
import java.util.Iterator;

import common.Hashing;

/**
 * Set of two or more elements: elements holds them in order, table is the hash table that
 * ImmutableSet.construct filled with the same probing.
 */
public final class RegularImmutableSet extends ImmutableSet {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final ImmutableSet EMPTY = new RegularImmutableSet(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);
    public final int hashSum;
    public final int mask;
    public final int size;
    public final Object[] elements;
    public final Object[] table;

    public RegularImmutableSet(int hashSum, int mask, int size, Object[] elements, Object[] table) {
        this.hashSum = hashSum;
        this.mask = mask;
        this.size = size;
        this.elements = elements;
        this.table = table;
    }

    public final boolean contains(Object obj) {
        // A null, or an empty table as in EMPTY, is never a member. Returning here keeps a
        // zero-length table from being indexed.
        if (obj == null || table.length == 0) {
            return false;
        }
        // Linear probing starts at the mixed hash and moves one slot at a time. For example, with
        // mask 7 a mixed hash of 13 checks slots 5, 6, 7, 0 and so on, and the first empty slot
        // ends the search as a miss.
        for (int slot = Hashing.mix(obj.hashCode()); ; slot++) {
            Object existing = table[slot & mask];
            if (existing == null) {
                return false;
            }
            if (existing.equals(obj)) {
                return true;
            }
        }
    }

    public final Iterator iterator() {
        return Arrays.asList(elements).subList(0, size).iterator();
    }

    public final int size() {
        return size;
    }
}
