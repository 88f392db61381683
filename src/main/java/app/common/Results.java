package app.common;

import kotlin.Result;

/**
 * Rethrows the failure a coroutine was resumed with; any other value passes.
 */
public final class Results
{
    public static void throwOnFailure(final Object result) {
        if (result instanceof Result.Failure) {
            // The exception is thrown as it is, not wrapped, so callers see the coroutine's own
            // exception type.
            Results.<RuntimeException>rethrow(((Result.Failure)result).exception);
        }
    }
    
    /**
     * The value a coroutine is resumed with when it failed with this throwable.
     */
    public static Object failure(final Throwable throwable) {
        return kotlin.ResultKt.createFailure(throwable);
    }
    
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(final Throwable throwable) throws T {
        // The cast is erased at runtime, so any Throwable is thrown without being declared,
        // checked ones too.
        throw (T)throwable;
    }
}
