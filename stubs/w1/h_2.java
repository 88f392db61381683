// Stands in for WorkManager's trackConstraints under a merged name: the same call as
// app.network.ConstraintsTrackerKt.trackConstraints.
package w1;

import a2.o_2;
import app.network.ConstraintsCallback;
import app.network.ConstraintsTrackerKt;
import m.n_2;
import z5.s_2;
import z5.y0_2;

public final class h_2 {
    public static y0_2 a(n_2 tracker, o_2 workSpec, s_2 dispatcher, ConstraintsCallback callback) {
        return ConstraintsTrackerKt.trackConstraints(tracker, workSpec, dispatcher, callback);
    }
}
