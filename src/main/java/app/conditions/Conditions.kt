/*
 * The two constraint states: met, or not met with a stop reason.
 */
package app.conditions

import app.network.ConstraintsState

object ConditionMet : ConstraintsState()

data class ConditionNotMet(val reason: Int) : ConstraintsState()
