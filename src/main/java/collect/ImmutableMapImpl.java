package collect;

import java.util.Set;

/**
 * Map over an array that holds each key followed by its value.
 */
public final class ImmutableMapImpl extends ImmutableMap {
    public final Object[] alternatingKeysAndValues;
    public final int size;

    public ImmutableMapImpl(Object[] alternatingKeysAndValues, int size) {
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.size = size;
    }

    public final Set entrySet() {
        return new MapEntrySet(this, alternatingKeysAndValues, size);
    }
}
