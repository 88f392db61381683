// Stands in for WorkManager's WorkSpec table: specs stored by id.
package androidx.work.impl.model;

import java.util.concurrent.ConcurrentHashMap;

import a2.o_2;

public final class WorkSpecDao {
    private final ConcurrentHashMap<String, o_2> specs = new ConcurrentHashMap<>();

    public void a(o_2 spec) {
        specs.put(spec.a, spec);
    }

    /** The stored spec of the id, or null. */
    public o_2 c(String id) {
        return specs.get(id);
    }
}
