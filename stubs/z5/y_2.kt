// Stands in for kotlinx's coroutine builders as the app calls them: Job(), a scope from a context,
// launch and the handling of an uncaught exception; each hands on to kotlinx.
package z5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object y_2 {
    @JvmStatic
    fun b(): y0_2 = y0_2()

    @JvmStatic
    fun a(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** launch; bit 0 of defaults set (or a null context) means the scope's own context. */
    @JvmStatic
    fun n(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, defaults: Int): Job =
        scope.launch(if (context == null || defaults and 1 != 0) EmptyCoroutineContext else context, block = block)

    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun l(context: CoroutineContext, exception: Throwable) = handleCoroutineException(context, exception)
}
