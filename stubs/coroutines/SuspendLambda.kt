// Stands in for the Kotlin runtime's SuspendLambda, the base of the app's coroutine classes: a
// continuation that runs invokeSuspend and, once that does not suspend, resumes its completion
// with the outcome (or the failure thrown). create builds a fresh instance for a new run. Written
// in Kotlin: the stdlib's own is internal, and Kotlin does not see Java overrides of its Result-typed
// members (resumeWith, invokeSuspend).
package coroutines

import app.common.Results
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class SuspendLambda(arity: Int, private val completion: Continuation<Any?>?) : Continuation<Any?> {

    abstract fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?>

    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion!!.context

    override fun resumeWith(result: Result<Any?>) {
        val outcome = runCatching { invokeSuspend(result.exceptionOrNull()?.let { Results.failure(it) } ?: result.getOrNull()) }
        // Resumes the completion by recursion, unlike the runtime, which unrolls this chain in a
        // loop.
        if (outcome.getOrNull() !== COROUTINE_SUSPENDED) completion!!.resumeWith(outcome)
    }
}
