package app.network;

import androidx.work.Logger;

import m.n_2;

import z5.s_2;
import z5.y0_2;
import z5.y_2;

public abstract class ConstraintsTrackerKt
{
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    
    public static final y0_2 trackConstraints(final n_2 config, final a2.o_2 workSpec, final s_2 context, final ConstraintsCallback constraintsCallback) {
        // A null config, context or callback throws here, before any job is created.
        config.getClass();
        context.getClass();
        constraintsCallback.getClass();
        final y0_2 job = y_2.b();
        y_2.n(y_2.a(a2.f_2.D(context, job)), null, new c1.d(config, workSpec, constraintsCallback, null, 6), 3);
        return job;
    }
}
