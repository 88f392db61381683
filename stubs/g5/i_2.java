// Stands in for the Kotlin runtime's EmptyCoroutineContext under its merged name.
package g5;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class i_2 {
    public static final CoroutineContext e = EmptyCoroutineContext.INSTANCE;
}
