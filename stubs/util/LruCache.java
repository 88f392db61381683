// Stands in for the image library's LruCache(long maxSize), counting one per entry: Android's
// LruCache does the work.
package util;

public class LruCache<K, V> extends android.util.LruCache<K, V> {
    public LruCache(long maxSize) {
        // The int cast wraps limits past Integer.MAX_VALUE; the image library's cache keeps a long
        // limit.
        super((int) maxSize);
    }
}
