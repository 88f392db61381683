// Stands in for kotlinx's CoroutineDispatcher as the app calls it: v() asks whether a dispatch is
// needed, t(context, block) dispatches; kotlinx does the rest.
package z5

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class s_2 : CoroutineDispatcher() {
    fun v(): Boolean = isDispatchNeeded(EmptyCoroutineContext)

    fun t(context: CoroutineContext, block: Runnable) = dispatch(context, block)
}
