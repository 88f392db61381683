package app.constraints

import app.conditions.ConditionMet
import app.conditions.ConditionNotMet
import kotlinx.coroutines.channels.ProducerScope

/**
 * Sends each new state of the controller's condition into the channel as ConditionMet or
 * ConditionNotMet with the controller's reason.
 */
class ConditionListener(val controller: ConditionController, val scope: ProducerScope<Any?>) {
    fun onChanged(state: Any?) {
        // This runs under the tracker's lock, so it must not block. trySend never suspends; a
        // state the channel can't take now is dropped.
        scope.trySend(if (controller.isConstrained(state)) ConditionNotMet(controller.reason()) else ConditionMet)
    }
}
