// Stands in for the collection library's marker for a removed sparse-array slot.
package collection;

public final class CollectionMarkers {
    public static final Object DELETED = new Object();
}
