// Stands in for Glide's executor thread factory: names its threads, and runs each task through a
// DispatchRunnable of type 9 (strict network policy when d_2, thrown errors logged); c is the
// strategy for uncaught errors.
package m2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.dispatch.DispatchRunnable;

public final class c_2 implements ThreadFactory {
    public final String b;
    public final Object c;
    public final boolean d_2;
    private final AtomicInteger count = new AtomicInteger();

    public c_2(String name, Object uncaughtStrategy, boolean preventNetworkOperations) {
        this.b = name;
        this.c = uncaughtStrategy;
        this.d_2 = preventNetworkOperations;
    }

    @Override
    public Thread newThread(Runnable task) {
        return new Thread(new DispatchRunnable(9, task, this), "glide-" + b + "-thread-" + count.getAndIncrement());
    }
}
