package collect;

import java.util.AbstractMap;

/**
 * Read-only map: get looks the key up in entrySet, and put throws UnsupportedOperationException.
 */
public abstract class ImmutableMap extends AbstractMap {
}
