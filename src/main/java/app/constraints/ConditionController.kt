package app.constraints

import androidx.work.impl.model.WorkSpec
import app.network.ConstraintsState
import kotlinx.coroutines.flow.Flow

/**
 * One kind of constraint: whether a work spec has it, whether a tracked state violates it, the
 * stop reason reported then, and the flow of its states.
 */
abstract class ConditionController(val tracker: ConditionTracker) {
    abstract fun hasConstraint(spec: WorkSpec): Boolean

    /**
     * state is the tracker's current state; each subclass casts it to its own type.
     */
    abstract fun isConstrained(state: Any?): Boolean

    /**
     * The stop reason carried by ConditionNotMet whenever isConstrained is true.
     */
    abstract fun reason(): Int

    abstract fun track(): Flow<ConstraintsState>
}
