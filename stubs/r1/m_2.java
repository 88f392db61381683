// Stands in for WorkManager's ListenableWorker.Result: how a worker's run ended.
package r1;

/**
 * Carries no output data, unlike WorkManager's Result subclasses.
 */
public enum m_2 {
    SUCCESS, FAILURE, RETRY
}
