// Stands in for WorkManager's serial executor: runs its tasks one at a time, in order, on the
// executor it wraps; i guards the queue, c() starts the next task.
package a1;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.dispatch.DispatchRunnable;

public final class t0_2 implements Executor {
    public final Object i = new Object();
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public t0_2(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (i) {
            tasks.add(new DispatchRunnable(2, this, task));
            if (active == null) {
                c();
            }
        }
    }

    public void c() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
