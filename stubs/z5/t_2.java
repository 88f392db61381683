// Stands in for the key of kotlinx's CoroutineExceptionHandler.
package z5;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class t_2 {
    public static final CoroutineContext.Key<CoroutineExceptionHandler> e = CoroutineExceptionHandler.Key;
}
