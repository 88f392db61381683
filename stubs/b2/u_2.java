// Stands in for WorkManager's foreground set-up of a worker: e completes once the worker's
// notification is shown.
package b2;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Logger;

import androidx.work.impl.model.WorkSpec;
import c2.k_2;

public final class u_2 {
    public static final String k = Logger.tagWithPrefix("WorkForegroundRunnable");

    public final k_2 e = new k_2();
    public final Context f;
    public final WorkSpec g;
    public final ListenableWorker h;
    public final w_2 i;

    public u_2(Context context, WorkSpec workSpec, ListenableWorker worker, w_2 updater) {
        this.f = context;
        this.g = workSpec;
        this.h = worker;
        this.i = updater;
    }
}
