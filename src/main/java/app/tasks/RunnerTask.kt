package app.tasks

import app.soltadex.actions.TaskRunner
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The task executeTask hands its runner (kind 1: run the block as it is). */
class RunnerTask(val runner: TaskRunner, completion: Continuation<Any?>?, val block: suspend () -> Any?, val kind: Int) :
    suspend (CoroutineScope) -> Any? {
    /**
     * The block takes no scope; it runs in the context that invokes it.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = block()
}
