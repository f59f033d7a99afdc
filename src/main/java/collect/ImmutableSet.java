/*
 * Base class for immutable sets; construct turns an array of elements into the cheapest fitting
 * set, either the shared empty set, a singleton or a RegularImmutableSet backed by a
 * linear-probing hash table sized by chooseTableSize. equals compares by set contents, with a
 * hash-code shortcut between two regular sets.
 */
package collect;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

import common.Hashing;
import config.Preconditions;

public abstract class ImmutableSet extends ImmutableCollection implements Set {
    public static final int EMPTY_SIZE;
    public transient ImmutableList cachedAsList;

    static {
        EMPTY_SIZE = 0;
    }

    // Smallest power of two that keeps the load factor under 0.7.
    public static int chooseTableSize(int setSize) {
        // Example: 5 elements give highestOneBit(4) << 1 = 8, and 8 * 0.7 = 5.6 covers 5; 6
        // elements also start at 8, but 5.6 < 6 doubles it to 16.
        int max = Math.max(setSize, 2);
        boolean fits = true;
        if (max < 751619276) {
            int tableSize = Integer.highestOneBit(max - 1) << 1;
            while (((double) tableSize) * 0.7d < ((double) max)) {
                tableSize <<= 1;
            }
            return tableSize;
        }
        // 751619276 is the integer part of 0.7 * 2^30, so larger sizes below 2^30 get the 2^30
        // cap, and sizes of 2^30 or more fail the argument check.
        if (max >= 1073741824) {
            fits = false;
        }
        Preconditions.checkArgument("collection too large", fits);
        return 1073741824;
    }

    // Builds an open-addressing hash table; duplicates are dropped and the unique
    // elements are compacted to the front of the array.
    public static ImmutableSet construct(int n, Object... elements) {
        // The elements array is rewritten in place, so callers must not rely on its contents
        // afterwards; n must not exceed its length.
        if (n == 0) {
            return RegularImmutableSet.EMPTY;
        }
        if (n == 1) {
            Object element = elements[0];
            Objects.requireNonNull(element);
            return new SingletonImmutableSet(element);
        }
        int tableSize = chooseTableSize(n);
        Object[] table = new Object[tableSize];
        int mask = tableSize - 1;
        int uniqueCount = 0;
        int hashSum = 0;
        for (int index = 0; index < n; index++) {
            Object element = elements[index];
            if (element != null) {
                int hashCode = element.hashCode();
                int slot = Hashing.mix(hashCode);
                while (true) {
                    // mask keeps the probe inside the table; an unequal occupant sends the probe
                    // to the next slot, an equal one marks the element as a duplicate.
                    int bucket = slot & mask;
                    Object existing = table[bucket];
                    if (existing == null) {
                        elements[uniqueCount] = element;
                        table[bucket] = element;
                        hashSum += hashCode;
                        uniqueCount++;
                        break;
                    } else if (existing.equals(element)) {
                        break;
                    } else {
                        slot++;
                    }
                }
            } else {
                throw new NullPointerException(new StringBuilder(20).append("at index ").append(index).toString());
            }
        }
        Arrays.fill(elements, uniqueCount, n, null);
        if (uniqueCount == 1) {
            Object only = elements[0];
            Objects.requireNonNull(only);
            return new SingletonImmutableSet(only);
        } else if (chooseTableSize(uniqueCount) < tableSize / 2) {
            return construct(uniqueCount, elements);
        } else {
            int length = elements.length;
            if (uniqueCount < (length >> 1) + (length >> 2)) {
                elements = Arrays.copyOf(elements, uniqueCount);
            }
            return new RegularImmutableSet(hashSum, mask, uniqueCount, elements, table);
        }
    }

    public boolean equals(Object obj) {
        boolean equal;
        if (obj == this) {
            return true;
        }
        // Two regular sets with different hash codes cannot be equal, so this skips the
        // element-by-element check.
        if ((obj instanceof ImmutableSet) && (this instanceof RegularImmutableSet)) {
            ImmutableSet other = (ImmutableSet) obj;
            other.getClass();
            if ((other instanceof RegularImmutableSet) && hashCode() != obj.hashCode()) {
                return false;
            }
        }
        if (this == obj) {
            equal = true;
        } else if (!(obj instanceof Set)) {
            equal = false;
        } else {
            Set set = (Set) obj;
            try {
                equal = size() == set.size() && containsAll(set);
            } catch (NullPointerException | ClassCastException unused) {
                equal = false;
            }
        }
        return equal;
    }

    public int hashCode() {
        return Hashing.hashOf(this);
    }
}
