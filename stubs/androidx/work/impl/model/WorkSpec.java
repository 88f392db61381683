package androidx.work.impl.model;

/**
 * Stands in for WorkManager's WorkSpec: a work request's id, its worker class and whether it needs
 * a network connection.
 */
public final class WorkSpec {
    public final String id;
    public final String workerClassName;
    public final boolean requiresNetwork;

    public WorkSpec(String id, String workerClassName, boolean requiresNetwork) {
        this.id = id;
        this.workerClassName = workerClassName;
        this.requiresNetwork = requiresNetwork;
    }

    /** Whether the work has constraints to track. */
    public boolean hasConstraints() {
        return requiresNetwork;
    }
}
