/*
 * Abstract Comparator base with no members of its own; NaturalOrdering extends it.
 */
package collect;

import java.util.Comparator;

public abstract class Ordering implements Comparator {
}
