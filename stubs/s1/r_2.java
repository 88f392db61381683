// Stands in for WorkManager's worker wrapper: t is the future of the worker's result, j the result
// kept, b() hands it to the listener when the work is finished.
package s1;

import androidx.work.ListenableWorker;
import androidx.work.Logger;

import androidx.work.impl.model.WorkSpec;
import c2.k_2;

public final class r_2 {
    public static final String v = Logger.tagWithPrefix("WorkerWrapper");

    public final WorkSpec g;
    public final ListenableWorker h;
    public final k_2 t = new k_2();
    public r1.m_2 j;
    private final f0.f_2 listener;

    public r_2(WorkSpec workSpec, ListenableWorker worker, f0.f_2 listener) {
        this.g = workSpec;
        this.h = worker;
        this.listener = listener;
    }

    /** The work is finished: the listener gets the result, null when there is none. */
    public void b() {
        listener.a(j);
    }
}
