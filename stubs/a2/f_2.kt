// Stands in for the Kotlin runtime's CoroutineContext.plus under a merged name: a context with a job.
package a2

import kotlin.coroutines.CoroutineContext

object f_2 {
    @JvmStatic
    fun D(context: CoroutineContext, element: CoroutineContext): CoroutineContext = context + element
}
