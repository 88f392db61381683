package app.dispatch;

import app.dispatch.f_2;

import z5.h0_2;
import z5.m1;

public final class CancelRunnableHandle implements h0_2 {
    public final f_2 owner;
    public final m1 task;

    public CancelRunnableHandle(f_2 owner, m1 task) {
        this.owner = owner;
        this.task = task;
    }

    /**
     * Cancels the task by removing it from the owner's handler. If it has already run, this does
     * nothing.
     */
    @Override
    public final void a() {
        owner.g.removeCallbacks(task);
    }
}
