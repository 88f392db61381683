package a2;

/**
 * Stands in for WorkManager's WorkSpec: a work request's id, its worker class and whether it needs
 * a network connection.
 */
public final class o_2 {
    public final String a;
    public final String c;
    public final boolean requiresNetwork;

    public o_2(String id, String workerClassName, boolean requiresNetwork) {
        this.a = id;
        this.c = workerClassName;
        this.requiresNetwork = requiresNetwork;
    }

    /** Whether the work has constraints to track. */
    public boolean b() {
        return requiresNetwork;
    }
}
