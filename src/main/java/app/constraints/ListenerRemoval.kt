package app.constraints

/**
 * Run when the states' channel closes: removes the listener, and stops tracking when it was the
 * last one.
 */
class ListenerRemoval(val controller: ConditionController, val listener: ConditionListener) : () -> Unit {
    override fun invoke() {
        val tracker = controller.tracker
        synchronized(tracker.lock) {
            // Stops only when this call removed the listener. A second run, or an unknown
            // listener, does nothing.
            if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                tracker.stopTracking()
            }
        }
    }
}
