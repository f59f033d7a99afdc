/*
 * An immutable set of exactly one element. contains compares by equals, iteration yields the
 * element once, and size is always 1.
 */
package collect;

import java.util.Iterator;

public final class SingletonImmutableSet extends ImmutableSet {
    public final Object element;

    public SingletonImmutableSet(Object element) {
        this.element = element;
    }

    public final boolean contains(Object obj) {
        return element.equals(obj);
    }

    public final Iterator iterator() {
        return new SingletonIterator(element);
    }

    public final int size() {
        return 1;
    }
}
