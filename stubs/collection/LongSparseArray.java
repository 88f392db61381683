// Stands in for the collection library's LongSparseArray: values under sorted long keys. A removal
// marks its slot DELETED and sets garbage; size() and valueAt() compact the arrays first.
package collection;

import java.util.Arrays;

/**
 * Unlike the library's LongSparseArray, values and garbage are public and there is no get or
 * remove, so a removal means writing DELETED into values and setting garbage.
 */
public class LongSparseArray<E> {
    private long[] keys = new long[10];
    public Object[] values = new Object[10];
    private int size;
    public boolean garbage;

    public void put(long key, E value) {
        int i = Arrays.binarySearch(keys, 0, size(), key);
        if (i >= 0) {
            values[i] = value;
            return;
        }
        i = ~i;
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        System.arraycopy(keys, i, keys, i + 1, size - i);
        System.arraycopy(values, i, values, i + 1, size - i);
        keys[i] = key;
        values[i] = value;
        size++;
    }

    public int size() {
        if (garbage) {
            gc();
        }
        return size;
    }

    @SuppressWarnings("unchecked")
    public E valueAt(int index) {
        if (garbage) {
            gc();
        }
        return (E) values[index];
    }

    private void gc() {
        int kept = 0;
        for (int i = 0; i < size; i++) {
            if (values[i] != CollectionMarkers.DELETED) {
                keys[kept] = keys[i];
                values[kept++] = values[i];
            }
        }
        Arrays.fill(values, kept, size, null);
        size = kept;
        garbage = false;
    }
}
