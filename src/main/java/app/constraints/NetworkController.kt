package app.constraints

import androidx.work.impl.model.WorkSpec
import app.network.ConstraintsState
import app.network.NetworkState
import app.soltadex.actions.trackConditions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The network constraint: work that needs a network waits while there is no connection. */
class NetworkController(tracker: NetworkTracker) : ConditionController(tracker) {
    override fun hasConstraint(spec: WorkSpec) = spec.requiresNetwork

    /**
     * The cast expects a NetworkState; any other state type throws ClassCastException.
     */
    override fun isConstrained(state: Any?) = !(state as NetworkState).isConnected

    /**
     * Returned unchanged as the reason in ConditionNotMet.
     */
    override fun reason() = 7

    /**
     * callbackFlow yields Any?. The unchecked cast relies on the listener sending only
     * ConditionMet or ConditionNotMet.
     */
    @Suppress("UNCHECKED_CAST")
    override fun track() = callbackFlow<Any?> { trackConditions(this, this@NetworkController) } as Flow<ConstraintsState>
}
