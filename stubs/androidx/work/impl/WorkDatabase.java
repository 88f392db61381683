// Stands in for WorkManager's database: f is its WorkSpec table.
package androidx.work.impl;

import androidx.work.impl.model.WorkSpecDao;

public final class WorkDatabase {
    public final WorkSpecDao f = new WorkSpecDao();
}
