// Stands in for kotlinx's executor-backed dispatcher: runs blocks on a scheduled executor and
// resumes delayed coroutines there through a DispatchRunnable of the default type.
package z5

import app.dispatch.DispatchRunnable
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

@OptIn(InternalCoroutinesApi::class)
class r0_2(@JvmField val a: ScheduledExecutorService) : CoroutineDispatcher(), Delay {
    /**
     * Rejection propagates here; kotlinx cancels the job, then uses Dispatchers.IO.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) = a.execute(block)

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val task = a.schedule(DispatchRunnable(-1, continuation, this), timeMillis, TimeUnit.MILLISECONDS)
        continuation.invokeOnCancellation { task.cancel(false) }
    }
}
