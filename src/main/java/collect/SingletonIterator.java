/*
 * Iterator over exactly one element, tracked by the done flag.
 */
package collect;

import java.util.NoSuchElementException;

public final class SingletonIterator extends UnmodifiableIterator {
    public boolean done;
    public final Object element;

    public SingletonIterator(Object obj) {
        this.element = obj;
    }

    public final boolean hasNext() {
        return !this.done;
    }

    /**
     * The element is returned once, even when it is null; every later call throws
     * NoSuchElementException.
     */
    public final Object next() {
        if (!this.done) {
            this.done = true;
            return this.element;
        }
        throw new NoSuchElementException();
    }
}
