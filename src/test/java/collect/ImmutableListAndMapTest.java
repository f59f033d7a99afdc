/*
 * Exercises the array-backed immutable list and map. The list reads only as many slots as its
 * count, even when the backing array is longer. The map reads alternating key and value slots
 * through its entry set, and NaturalOrdering sorts Comparables.
 */
package collect;

import static org.junit.Assert.*;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class ImmutableListAndMapTest {
    /**
     * Keys and values sit alternately in the array and 2 is the pair count, giving the entries k1
     * to v1 and k2 to v2.
     */
    ImmutableMapImpl map = new ImmutableMapImpl(new Object[] {"k1", "v1", "k2", "v2"}, 2);

    @Test public void arrayListReadsOnlyItsCount() {
        ArrayImmutableList list = new ArrayImmutableList(2, new Object[] {"a", "b", "c"});
        assertEquals("b", list.get(1));
        try {
            // Index 2 lies inside the three-slot array but past the count of 2, so it must throw.
            list.get(2);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
    }

    @Test public void arrayListCopiesItsCount() {
        Object[] target = new Object[3];
        // copyIntoArray returns how many elements it wrote; only the first two are copied, so
        // target[2] stays null.
        assertEquals(2, new ArrayImmutableList(2, new Object[] {"a", "b", "c"}).copyIntoArray(target));
        assertArrayEquals(new Object[] {"a", "b", null}, target);
    }

    @Test public void mapFindsValuesThroughItsEntries() {
        assertEquals("v2", map.get("k2"));
        // A key absent from the pairs yields null rather than an exception.
        assertNull(map.get("k3"));
    }

    @Test public void entrySetContainsOnlyMatchingPairs() {
        Set entries = map.entrySet();
        assertTrue(entries.contains(new SimpleEntry("k1", "v1")));
        // contains matches key and value together, so the right key paired with another entry's
        // value is not found.
        assertFalse(entries.contains(new SimpleEntry("k1", "v2")));
    }

    @Test public void entrySetIteratesPairsInOrder() {
        List keys = new ArrayList();
        for (Object entry : map.entrySet()) {
            keys.add(((Map.Entry) entry).getKey());
        }
        assertEquals(Arrays.asList("k1", "k2"), keys);
    }

    @Test public void entrySetCopiesItsPairs() {
        Object[] target = new Object[2];
        // The second pair, k2 with v2, lands in target[1] as an entry equal to a SimpleEntry.
        assertEquals(2, ((MapEntrySet) map.entrySet()).copyIntoArray(target));
        assertEquals(new SimpleEntry("k2", "v2"), target[1]);
    }

    @Test public void entryListPairsKeysWithValues() {
        assertEquals(new SimpleEntry("k1", "v1"), new EntryListView((MapEntrySet) map.entrySet()).get(0));
    }

    @Test public void naturalOrderingSortsComparables() {
        List<Object> list = new ArrayList<>(Arrays.asList(3, 1, 2));
        list.sort(NaturalOrdering.INSTANCE);
        assertEquals(Arrays.asList(1, 2, 3), list);
    }
}
