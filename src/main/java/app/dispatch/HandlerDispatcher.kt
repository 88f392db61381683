package app.dispatch

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine dispatcher that runs blocks on the looper of its [handler]. Delays and timeouts are
 * posted to the same Handler and taken off it when no longer wanted.
 */
@OptIn(InternalCoroutinesApi::class)
class HandlerDispatcher(@JvmField val handler: Handler) : CoroutineDispatcher(), Delay {

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // Always posts, even on the handler's own thread, so the block runs after the current
        // message.
        handler.post(block)
    }

    /** Resumes the continuation when the time is up; cancelling it takes the posted task off. */
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val resume = DispatchRunnable(this, continuation, 0, false)
        // For example, a delay of Long.MAX_VALUE is posted as Long.MAX_VALUE / 2.
        handler.postDelayed(resume, timeMillis.coerceAtMost(MAX_DELAY))
        val remove = RemoveCallbackFunction(this, resume)
        // Cancelling before the time is up takes the resume off the queue, so it does not resume a
        // cancelled continuation.
        continuation.invokeOnCancellation { remove.invoke(it) }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        // A fresh Runnable per call, so the handle removes only this task and never another post
        // of the same block.
        val task = Runnable { block.run() }
        handler.postDelayed(task, timeMillis.coerceAtMost(MAX_DELAY))
        return CancelRunnableHandle(this, task)
    }

    /**
     * mainScope uses SupervisorJob, so one failed child does not cancel the scope's other
     * coroutines.
     */
    companion object {
        // Longer delays would overflow the Handler's uptime arithmetic.
        private const val MAX_DELAY = Long.MAX_VALUE / 2

        /** A scope whose coroutines run on the main looper, as the app's screens and services use. */
        fun mainScope() = CoroutineScope(SupervisorJob() + HandlerDispatcher(Handler(Looper.getMainLooper())))
    }
}
