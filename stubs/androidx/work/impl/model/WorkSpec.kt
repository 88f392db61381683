// Stands in for WorkManager's WorkSpec extensions: generationalId, a spec's key, is its id here.
package androidx.work.impl.model

/**
 * Returns a plain string here, unlike WorkManager's, which returns a WorkGenerationalId of the id
 * and generation.
 */
fun WorkSpec.generationalId(): String = id
