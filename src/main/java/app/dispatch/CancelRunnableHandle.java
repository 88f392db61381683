/*
 * Disposable handle that, on dispose(), removes the stored task from the owner's handler so a
 * still-pending post never runs.
 */
package app.dispatch;

import kotlinx.coroutines.DisposableHandle;

public final class CancelRunnableHandle implements DisposableHandle {
    public final HandlerDispatcher owner;
    public final Runnable task;

    public CancelRunnableHandle(HandlerDispatcher owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void dispose() {
        owner.handler.removeCallbacks(task);
    }
}
