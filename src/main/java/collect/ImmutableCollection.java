package collect;

import java.util.AbstractCollection;

/**
 * Read-only collection: the inherited add, remove and clear throw UnsupportedOperationException.
 */
public abstract class ImmutableCollection extends AbstractCollection {

    /**
     * Copies the elements to the start of target and returns the next free index.
     */
    public int copyIntoArray(Object[] target) {
        int index = 0;
        for (Object element : this) {
            target[index++] = element;
        }
        return index;
    }
}
