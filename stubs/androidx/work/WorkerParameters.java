// Stands in for WorkManager's WorkerParameters: a holds the work's id.
package androidx.work;

import java.util.UUID;

public final class WorkerParameters {
    public final UUID a;

    public WorkerParameters(UUID id) {
        this.a = id;
    }
}
