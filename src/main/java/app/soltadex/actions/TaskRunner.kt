package app.soltadex.actions

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** Something that refreshes itself, such as a cached list re-read from the database. */
fun interface RefreshTask {
    suspend fun refresh()
}

/**
 * Runs blocks in its context; exclusive blocks run one at a time.
 */
class TaskRunner(val context: CoroutineContext) {
    private val mutex = Mutex()

    /**
     * Exclusive blocks take the mutex before switching context, so they queue behind one another.
     * Non-exclusive blocks never wait, even while an exclusive one runs.
     */
    suspend fun execute(exclusive: Boolean, block: suspend (CoroutineScope) -> Any?): Any? =
        if (exclusive) mutex.withLock { withContext(context, block) } else withContext(context, block)
}

/** The block executeBlock hands its runner. */
class RunnerBlock(val runner: TaskRunner, completion: Continuation<Any?>?, val block: suspend () -> Any?) :
    suspend (CoroutineScope) -> Any? {
    /**
     * The scope argument is not passed on; block runs in whatever context invokes it.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = block()
}
