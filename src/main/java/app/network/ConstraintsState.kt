package app.network

/**
 * A work spec's constraints state: ConditionMet, or ConditionNotMet with the stop reason.
 */
abstract class ConstraintsState
