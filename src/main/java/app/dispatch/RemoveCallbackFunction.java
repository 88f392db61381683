/*
 * One-argument function that ignores its cause argument, removes the stored DispatchRunnable from
 * the owner's handler queue, and returns Unit.
 */
package app.dispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoveCallbackFunction extends Lambda implements Function1 {
    public final HandlerDispatcher owner;
    public final DispatchRunnable runnable;

    public RemoveCallbackFunction(HandlerDispatcher owner, DispatchRunnable runnable) {
        // Arity 1 matches the single parameter of invoke.
        super(1);
        this.owner = owner;
        this.runnable = runnable;
    }

    @Override
    public final Object invoke(Object cause) {
        owner.handler.removeCallbacks(runnable);
        return Unit.INSTANCE;
    }
}
