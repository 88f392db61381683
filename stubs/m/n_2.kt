// Stands in for WorkManager's WorkConstraintsTracker: the combined constraints state of a work spec.
// The same merged class also serves as a list-update callback (onInserted/onRemoved/onMoved/
// onChanged) and a diff callback (s: the change payload of an item); those do nothing unless overridden.
package m

import androidx.work.impl.model.WorkSpec
import app.conditions.ConditionMet
import app.constraints.ConditionController
import app.network.ConstraintsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

open class n_2(val controllers: List<ConditionController>) {

    /**
     * Emits ConditionMet while every constraint of the spec is met, else the first unmet one.
     */
    fun track(spec: WorkSpec): Flow<ConstraintsState> {
        val flows = controllers.filter { it.hasConstraint(spec) }.map { it.track() }
        return combine(flows) { states -> states.firstOrNull { it != ConditionMet } ?: ConditionMet }
            .distinctUntilChanged()
    }

    open fun onInserted(position: Int, count: Int) {}

    open fun onRemoved(position: Int, count: Int) {}

    open fun onMoved(fromPosition: Int, toPosition: Int) {}

    open fun onChanged(position: Int, count: Int) {}

    open fun s(oldPosition: Int, newPosition: Int): Any? = null
}
