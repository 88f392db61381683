// Stands in for the launched block that follows a work spec's constraints: backup's
// listenToConstraints, which hands each of the tracker's states of the spec to the callback.
package c1

import a2.o_2
import app.network.ConstraintsCallback
import backup.listenToConstraints
import kotlinx.coroutines.CoroutineScope
import m.n_2
import kotlin.coroutines.Continuation

class d(
    private val tracker: n_2,
    private val spec: o_2,
    private val callback: ConstraintsCallback,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listenToConstraints(tracker, spec, callback)(scope)
    }
}
