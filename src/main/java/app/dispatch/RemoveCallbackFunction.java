package app.dispatch;

import app.dispatch.f_2;

import c5.j_2;

import q5.l_2;

import r5.h_2;

public final class RemoveCallbackFunction extends h_2 implements l_2 {
    public final f_2 owner;
    public final DispatchRunnable runnable;

    public RemoveCallbackFunction(f_2 owner, DispatchRunnable runnable) {
        super(1);
        this.owner = owner;
        this.runnable = runnable;
    }

    /**
     * Called with the cancellation cause, which is ignored. It removes the pending runnable so it
     * never runs after cancellation.
     */
    @Override
    public final Object h(Object cause) {
        owner.g.removeCallbacks(runnable);
        return j_2.a;
    }
}
