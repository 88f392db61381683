package app.dispatch;

import app.dispatch.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoveCallbackFunction extends Lambda implements Function1 {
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
    public final Object invoke(Object cause) {
        owner.g.removeCallbacks(runnable);
        return Unit.INSTANCE;
    }
}
