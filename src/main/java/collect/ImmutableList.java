package collect;

import java.util.AbstractList;

/**
 * Read-only list: the inherited add, set and remove throw UnsupportedOperationException.
 */
public abstract class ImmutableList extends AbstractList {

    /**
     * Copies the elements to the start of target and returns the next free index.
     */
    public int copyIntoArray(Object[] target) {
        int size = size();
        for (int index = 0; index < size; index++) {
            target[index] = get(index);
        }
        return size;
    }
}
