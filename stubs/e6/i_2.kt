// Stands in for kotlinx's limited-parallelism dispatcher: runs at most [parallelism] blocks at a
// time on dispatcher g, each worker a DispatchRunnable of type 4 that takes queued blocks in turn.
package e6

import app.dispatch.DispatchRunnable
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

class i_2(@JvmField val g: CoroutineDispatcher, private val parallelism: Int) : CoroutineDispatcher() {
    private val queue = ArrayDeque<Runnable>()
    private var workers = 0

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        val first = synchronized(queue) {
            queue.addLast(block)
            // Parallelism below 1 only queues blocks here, unlike kotlinx, which rejects it when
            // the dispatcher is made.
            if (workers >= parallelism) return
            workers++
            queue.removeFirst()
        }
        g.dispatch(this, DispatchRunnable(4, first, this))
    }

    /** The next queued block, or null, and then the worker asking ends. */
    fun w(): Runnable? = synchronized(queue) { queue.removeFirstOrNull() ?: null.also { workers-- } }
}
