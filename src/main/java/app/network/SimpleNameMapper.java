/*
 * Function that maps any object to the simple name of its runtime class, shared through the single
 * INSTANCE.
 */
package app.network;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SimpleNameMapper extends Lambda implements Function1
{
    public static final SimpleNameMapper INSTANCE = new SimpleNameMapper(1);
    
    public SimpleNameMapper(final int arity) {
        super(arity);
    }
    
    @Override
    public final Object invoke(final Object o) {
        // A null argument throws NullPointerException from getClass.
        return o.getClass().getSimpleName();
    }
}
