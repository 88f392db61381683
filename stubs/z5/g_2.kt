// Stands in for kotlinx's CancellableContinuation as a dispatcher's delayed task holds it.
package z5

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

class g_2(@JvmField val continuation: CancellableContinuation<Unit>) {
    /** Resumes with Unit, running the coroutine at once when [dispatcher] is its own dispatcher. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun E(dispatcher: CoroutineDispatcher) = with(continuation) { dispatcher.resumeUndispatched(Unit) }
}
