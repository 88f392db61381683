// Stands in for kotlinx's CoroutineExceptionHandler as the app implements it: r(exception) handles.
package z5;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public interface u_2 extends CoroutineExceptionHandler {
    void r(Throwable exception) throws Exception;

    @Override
    default void handleException(CoroutineContext context, Throwable exception) {
        try {
            r(exception);
        } catch (Exception error) {
            throw new IllegalStateException(error);
        }
    }
}
