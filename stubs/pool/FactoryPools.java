// Stands in for the image library's FactoryPools: a thread-safe pool of up to `size` instances that
// makes new ones with its factory when empty.
package pool;

import app.common.ObjectPool;

public final class FactoryPools {
    public interface Factory<T> {
        T create();
    }

    public static <T> ObjectPool<T> threadSafe(int size, Factory<T> factory) {
        return new Pool<>(size, factory);
    }

    private static final class Pool<T> implements ObjectPool<T> {
        private final Object[] pooled;
        private final Factory<T> factory;
        private int count;

        Pool(int size, Factory<T> factory) {
            this.pooled = new Object[size];
            this.factory = factory;
        }

        @Override
        @SuppressWarnings("unchecked")
        public synchronized T acquire() {
            if (count == 0) {
                return factory.create();
            }
            T instance = (T) pooled[--count];
            pooled[count] = null;
            return instance;
        }

        @Override
        public synchronized boolean release(T instance) {
            if (count == pooled.length) {
                return false;
            }
            pooled[count++] = instance;
            return true;
        }
    }
}
