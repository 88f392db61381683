// Stands in for WorkManager's TaskExecutor: a runs background tasks (c(task) hands one to it), b is
// the coroutine dispatcher of its tracking jobs.
package androidx.work.impl.utils.taskexecutor;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TaskExecutor {
    public final Executor a;
    public final CoroutineDispatcher b;

    public TaskExecutor(Executor background, CoroutineDispatcher dispatcher) {
        this.a = background;
        this.b = dispatcher;
    }

    public void c(Runnable task) {
        a.execute(task);
    }
}
