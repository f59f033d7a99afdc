/*
 * Tests ImmutableSet as built by construct, whose first argument is the number of elements that
 * follow. Repeats are dropped, and the hash table size is chosen from the element count. equals
 * and hashCode follow the java.util.Set contract, so any set with the same members compares equal.
 */
package collect;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.junit.Test;

public class ImmutableSetTest {

    @Test public void constructDropsRepeats() {
        // Three elements are given with one repeat, so two distinct members remain.
        ImmutableSet set = ImmutableSet.construct(3, "a", "b", "a");
        assertEquals(2, set.size());
        assertTrue(set.contains("a") && set.contains("b"));
        assertFalse(set.contains("c"));
    }

    @Test public void tableSizeKeepsLoadUnderSevenTenths() {
        // Two elements get 4 slots (load 0.5) and ten get 16 (load 0.625); 8 slots would put ten
        // elements at 1.25.
        assertEquals(4, ImmutableSet.chooseTableSize(2));
        assertEquals(16, ImmutableSet.chooseTableSize(10));
    }

    @Test(expected = IllegalArgumentException.class) public void tableSizeRefusesTooLargeSets() {
        ImmutableSet.chooseTableSize(1 << 30);
    }

    @Test public void equalsAnySetWithTheSameMembers() {
        assertTrue(ImmutableSet.construct(3, "x", "y", "z").equals(new HashSet<>(Arrays.asList("z", "y", "x"))));
        assertFalse(ImmutableSet.construct(2, "x", "y").equals(ImmutableSet.construct(2, "x", "w")));
    }

    @Test public void hashCodeIsTheSetContract() {
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 3)).hashCode(), ImmutableSet.construct(3, 1, 2, 3).hashCode());
    }

    @Test public void singleElementIteratesOnce() {
        // Both copies of "a" collapse to one member, so the iterator yields it once and then
        // throws NoSuchElementException.
        Iterator it = ImmutableSet.construct(2, "a", "a").iterator();
        assertEquals("a", it.next());
        assertFalse(it.hasNext());
        try {
            it.next();
            fail();
        } catch (NoSuchElementException expected) {
        }
    }
}
