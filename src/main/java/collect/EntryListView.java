/*
 * List view of a MapEntrySet's entries, building each entry on demand from the set's interleaved
 * key and value array.
 */
package collect;

import java.util.AbstractMap;
import java.util.Objects;

import config.Preconditions;

public final class EntryListView extends ImmutableList {
    public final MapEntrySet source;

    public EntryListView(MapEntrySet mapEntrySet) {
        this.source = mapEntrySet;
    }

    public final Object get(int index) {
        MapEntrySet mapEntrySet = this.source;
        Preconditions.checkElementIndex(index, mapEntrySet.length);
        // Pairs sit side by side; with offset 0, index 2 reads the key at entries[4] and the value
        // at entries[5], since offset ^ 1 is 1. Each call returns a new entry object.
        int position = index * 2;
        int offset = mapEntrySet.offset;
        Object[] entries = mapEntrySet.entries;
        Object key = entries[offset + position];
        Objects.requireNonNull(key);
        Object value = entries[(offset ^ 1) + position];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    public final boolean isPartialView() {
        return true;
    }

    public final int size() {
        return this.source.length;
    }
}
