package collect;

/**
 * Base of the collections that keep their contents in an ImmutableMap.
 */
public abstract class MapBackedCollection {
}
