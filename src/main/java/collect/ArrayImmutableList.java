/*
 * Immutable list over the first count slots of a backing array; the array may be longer than
 * count, and slots past count are ignored by size, get and copying.
 */
package collect;

import java.util.Objects;

import config.Preconditions;

public final class ArrayImmutableList extends ImmutableList {
    public static final ArrayImmutableList EMPTY = new ArrayImmutableList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int count;

    public ArrayImmutableList(int count, Object[] elements) {
        this.elements = elements;
        this.count = count;
    }

    /**
     * Copies count elements into target from index 0 and returns the index after the last one
     * copied; target must hold at least count slots.
     */
    public final int copyIntoArray(Object[] target) {
        Object[] source = this.elements;
        int length = this.count;
        System.arraycopy(source, 0, target, 0, length);
        return 0 + length;
    }

    public final Object[] internalArray() {
        return this.elements;
    }

    public final Object get(int index) {
        // Bounds are checked against count, not the array length, so a slot beyond count is never
        // returned.
        Preconditions.checkElementIndex(index, this.count);
        Object obj = this.elements[index];
        Objects.requireNonNull(obj);
        return obj;
    }

    public final int internalArrayEnd() {
        return this.count;
    }

    public final int internalArrayStart() {
        return 0;
    }

    public final boolean isPartialView() {
        return false;
    }

    public final int size() {
        return this.count;
    }
}
