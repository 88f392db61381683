// Stands in for WorkManager's ListenableWorker: f its parameters, d() starts the work and returns
// the future of its r1.m_2 result.
package androidx.work;

public abstract class ListenableWorker {
    public final WorkerParameters f;

    protected ListenableWorker(WorkerParameters parameters) {
        this.f = parameters;
    }

    public abstract j4.a_2 d();
}
