// Stands in for WorkManager's greedy scheduler as the app calls it: tracks the constraints of
// running specs (j: spec by key, k: tracking job by key, g guards both) and keeps their latest
// state by key in m; d(spec) schedules a spec on the task executor.
package z1;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.HashMap;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecKt;
import app.dispatch.DispatchRunnable;
import app.network.ConstraintsCallback;
import app.network.ConstraintsState;
import m.n_2;
import kotlinx.coroutines.Job;

public final class a_2 implements ConstraintsCallback {
    public final WorkDatabase e;
    public final TaskExecutor f;
    public final Object g = new Object();
    public final HashMap<Object, WorkSpec> j = new HashMap<>();
    public final HashMap<Object, Job> k = new HashMap<>();
    public final n_2 l;
    public final HashMap<Object, ConstraintsState> m = new HashMap<>();

    public a_2(WorkDatabase database, TaskExecutor taskExecutor, n_2 tracker) {
        this.e = database;
        this.f = taskExecutor;
        this.l = tracker;
    }

    public void d(WorkSpec workSpec) {
        f.c(new DispatchRunnable(18, workSpec.id, this));
    }

    @Override
    public void onConstraintsChanged(WorkSpec workSpec, ConstraintsState state) {
        // This only records the state; WorkManager's scheduler starts or stops the work on the
        // change.
        synchronized (g) {
            m.put(WorkSpecKt.generationalId(workSpec), state);
        }
    }
}
