/*
 * Entry set of an ImmutableMap backed by an array of alternating keys and values; a list view from
 * createEntryList is built on first use, cached in cachedAsList, and then serves both iteration
 * and copying.
 */
package collect;

import java.util.Iterator;
import java.util.Map;

public final class MapEntrySet extends ImmutableSet {
    public final transient ImmutableMap map;
    public final transient Object[] entries;
    public final transient int offset;
    public final transient int length;

    /**
     * offset is always 0 here, so keys sit at even indexes and values at odd ones; length counts
     * entries, not array slots.
     */
    public MapEntrySet(ImmutableMap immutableMap, Object[] entries, int length) {
        this.map = immutableMap;
        this.entries = entries;
        this.offset = 0;
        this.length = length;
    }

    public final int copyIntoArray(Object[] target) {
        ImmutableList immutableList = this.cachedAsList;
        if (immutableList == null) {
            immutableList = createEntryList();
            this.cachedAsList = immutableList;
        }
        return immutableList.copyIntoArray(target);
    }

    public final boolean contains(Object obj) {
        boolean found = false;
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Object key = entry.getKey();
        Object value = entry.getValue();
        // Membership is looked up through the map, so an entry matches only when its value equals
        // the mapped one; a null value never matches.
        if (value != null && value.equals(this.map.get(key))) {
            found = true;
        }
        return found;
    }

    public final Iterator iterator() {
        ImmutableList immutableList = this.cachedAsList;
        if (immutableList == null) {
            immutableList = createEntryList();
            this.cachedAsList = immutableList;
        }
        return immutableList.listIterator(0);
    }

    public final boolean isPartialView() {
        return true;
    }

    public final ImmutableList createEntryList() {
        return new EntryListView(this);
    }

    public final int size() {
        return this.length;
    }
}
