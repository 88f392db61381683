package app.dispatch;

import app.dispatch.f_2;

import kotlinx.coroutines.DisposableHandle;

public final class CancelRunnableHandle implements DisposableHandle {
    public final f_2 owner;
    public final Runnable task;

    public CancelRunnableHandle(f_2 owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }

    /**
     * Cancels the task by removing it from the owner's handler. If it has already run, this does
     * nothing.
     */
    @Override
    public final void dispose() {
        owner.g.removeCallbacks(task);
    }
}
