package app.constraints

/**
 * Holds the current state of one system condition and tells its listeners of each change. It
 * tracks the system only while it has listeners.
 */
abstract class ConditionTracker {
    val lock = Any()
    val listeners = LinkedHashSet<ConditionListener>()
    var currentState: Any? = null

    abstract fun readState(): Any?

    abstract fun startTracking()

    abstract fun stopTracking()

    /**
     * Records a new state and hands it to every listener; an unchanged state is not handed on.
     */
    fun setState(state: Any?) {
        synchronized(lock) {
            // The check uses equals, so a new but equal state object is not handed on.
            if (state == currentState) return
            currentState = state
            // A copy is iterated, so a listener may be removed during notification. Listeners are
            // called in insertion order while the lock is held.
            listeners.toList().forEach { it.onChanged(state) }
        }
    }
}
