/*
 * Starts one coroutine that listens to constraint changes for a work spec and reports them to a
 * callback. The returned Job is the coroutine's parent, so cancelling it stops the listening.
 */
package app.network;

import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;

import backup.BackupCoroutineKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import m.n_2;

public abstract class ConstraintsTrackerKt
{
    /**
     * Log tag that carries the work library's standard prefix.
     */
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    
    public static final Job trackConstraints(final n_2 config, final WorkSpec workSpec, final CoroutineDispatcher context, final ConstraintsCallback constraintsCallback) {
        config.getClass();
        context.getClass();
        constraintsCallback.getClass();
        // A new Job with no parent; adding it to the dispatcher's context makes it the parent of
        // the launched coroutine, so cancelling the returned job also cancels the listener.
        final Job job = JobKt.Job(null);
        // Starts at once with the default start mode; the coroutine's body is the listener that
        // listenToConstraints builds from the same three inputs.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(context.plus(job)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                BackupCoroutineKt.listenToConstraints(config, workSpec, constraintsCallback));
        return job;
    }
}
