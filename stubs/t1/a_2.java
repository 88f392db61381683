// Stands in for WorkManager's delayed work tracker: a is the scheduler that gets a spec when due.
package t1;

import androidx.work.Logger;

public final class a_2 {
    public static final String e = Logger.tagWithPrefix("DelayedWorkTracker");

    public final z1.a_2 a;

    public a_2(z1.a_2 scheduler) {
        this.a = scheduler;
    }
}
