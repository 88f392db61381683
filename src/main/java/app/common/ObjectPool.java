package app.common;

/**
 * A pool of reusable instances: acquire takes one (making a new one when the pool is empty),
 * release hands one back and tells whether the pool kept it.
 */
public interface ObjectPool<T>
{
    T acquire();

    /**
     * On false the pool did not take the instance, so it stays the caller's.
     */
    boolean release(T instance);
}
