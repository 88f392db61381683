package backup

/**
 * Produces a value, suspending while it works.
 */
fun interface ValueProducer {
    /**
     * The result is untyped, and null is a valid value.
     */
    suspend fun produce(): Any?
}
