// Stands in for WorkManager's WorkSpec table: specs stored by id.
package androidx.work.impl.model;

import java.util.concurrent.ConcurrentHashMap;

public final class WorkSpecDao {
    /**
     * Specs live only in memory here, unlike WorkManager, which keeps them in its SQLite database.
     */
    private final ConcurrentHashMap<String, WorkSpec> specs = new ConcurrentHashMap<>();

    public void a(WorkSpec spec) {
        specs.put(spec.id, spec);
    }

    /** The stored spec of the id, or null. */
    public WorkSpec c(String id) {
        return specs.get(id);
    }
}
