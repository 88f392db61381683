/*
 * Packs many small callbacks into one Runnable: each constructor stores a type code and two
 * objects, and run() switches on type, casting payload and target to whatever that branch needs,
 * so a type that does not match its objects fails with ClassCastException only when run. Branches
 * resume coroutine continuations, run queued operations and coroutine tasks, report work progress
 * and results through androidx.work's Logger and WorkSpec, deliver a Typeface, apply a list diff
 * and layout params, and make reflective stop calls. Branches 4, 7 and 17 may schedule this same
 * instance again, and branch 4 changes payload as it goes, so one instance carries state across
 * runs.
 */
package app.dispatch;

import a1.t0_2;

import app.network.ConstraintsTrackerKt;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.p0;
import androidx.fragment.app.q0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ForegroundInfo;
import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecKt;

import b2.u_2;
import b2.v_2;
import b2.w_2;

import c2.k_2;

import com.google.android.material.behavior.SwipeDismissBehavior;

import e6.i_2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.Job;

import r1.m_2;

import s1.r_2;

import z0.b0_2;
import z0.n1_2;
import z0.n_2;
import z0.u0_2;
import z0.y_2;

import z5.r0_2;

/**
 * Runnable whose work is selected by {@code type}, acting on {@code payload} and {@code target}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Branch selector for run(): 0 to 18 each have a case, and any other value falls to the
     * default branch, which resumes the payload continuation with target as the dispatcher
     * argument.
     */
    public final int type;
    /**
     * Not final because branch 4 overwrites it with each next task taken from the queue.
     */
    public Object payload;
    public final Object target;

    /**
     * Always builds type 17; the int argument is not stored.
     */
    public DispatchRunnable(b0_2 helper, y_2 animation, int ignored) {
        type = 17;
        this.target = helper;
        payload = animation;
    }

    /**
     * Branch 18: reads the spec for the id string in payload from the target's store and registers
     * it for constraint tracking.
     */
    private final void trackRunningWorkSpec() {
        WorkSpec workSpec = ((z1.a_2) this.target).e.f.c((String) payload);
        // Only specs for which hasConstraints() is true are tracked. A missing spec is skipped.
        if (workSpec != null && workSpec.hasConstraints()) {
            // Both map updates and the tracking launch happen while holding the target's g lock,
            // and both maps are keyed by the same generational id, so j and k are filled together
            // for each tracked spec.
            synchronized (((z1.a_2) this.target).g) {
                ((z1.a_2) this.target).j.put(WorkSpecKt.generationalId(workSpec), workSpec);
                z1.a_2 dispatcher = (z1.a_2) this.target;
                // trackConstraints receives the target's l and f.b plus the target itself; the
                // returned Job is kept in k under the same key as the spec.
                Job job = ConstraintsTrackerKt.trackConstraints(dispatcher.l, workSpec, dispatcher.f.b, dispatcher);
                ((z1.a_2) this.target).k.put(WorkSpecKt.generationalId(workSpec), job);
                return;
            }
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Resumes the payload continuation with Unit via resumeUndispatched, passing the
            // target dispatcher so that, when it is the continuation's own dispatcher, the resume
            // runs on the current thread instead of being dispatched again.
            case 0:
                ((CancellableContinuation) payload).resumeUndispatched((HandlerDispatcher) this.target, Unit.INSTANCE);
                return;
            case 1:
                {
                    ArrayList pendingOperations = (ArrayList) payload;
                    p0 operation = (p0) this.target;
                    // Runs the operation only if it is still pending; removing it first means a
                    // repeated run of this instance finds it gone and does nothing.
                    if (pendingOperations.contains(operation)) {
                        pendingOperations.remove(operation);
                        q0_2.a(operation.c.J, operation.a);
                    }
                    return;
                }
            case 2:
                // Whatever the wrapped runnable does, payload's c() then runs under payload's i
                // lock; a throwable from the runnable still propagates after that.
                try {
                    ((Runnable) this.target).run();
                } finally {
                    synchronized (((t0_2) payload).i) {
                        ((t0_2) payload).c();
                    }
                }
                return;
            case 3:
                // Skips all work when target.e.e is already a c2.a_2.
                if (!(((u_2) this.target).e.e instanceof c2.a_2)) {
                    try {
                        // get() blocks until the payload future completes; a null result, or any
                        // throwable from here on, is passed to target.e.j() instead of escaping
                        // run().
                        ForegroundInfo foregroundInfo = (ForegroundInfo) ((k_2) payload).get();
                        if (foregroundInfo == null) {
                            String message = "Worker was marked important (" + ((u_2) this.target).g.workerClassName
                                    + ") but did not provide ForegroundInfo";
                            throw new IllegalStateException(message);
                        }
                        Logger.get().debug(u_2.k, "Updating notification for " + ((u_2) this.target).g.workerClassName);
                        u_2 runnable = (u_2) this.target;
                        k_2 future = runnable.e;
                        w_2 updater = runnable.i;
                        Context context = runnable.f;
                        UUID id = runnable.h.f.a;
                        updater.getClass();
                        // A new future is handed to updater.a.c() inside a v_2 task together with
                        // the work id, ForegroundInfo and context, and target.e.k() receives that
                        // same future.
                        k_2 updateFuture = new k_2();
                        updater.a.c(new v_2(updater, updateFuture, id, foregroundInfo, context));
                        future.k(updateFuture);
                    } catch (Throwable error) {
                        ((u_2) this.target).e.j(error);
                    }
                }
                return;
            case 4:
                {
                    // Runs queued tasks, handing back to the dispatcher after every 16 tasks
                    i_2 limited = (i_2) this.target;
                    CoroutineDispatcher dispatcher = limited.g;
                    // Counts tasks run since the last yield check.
                    int fairnessCounter = 0;
                    do {
                        try {
                            ((Runnable) payload).run();
                        } catch (Throwable error) {
                            // A throwing task goes to the coroutine exception handler with an
                            // empty context, so the remaining queued tasks still run.
                            CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, error);
                        }
                        // null means the queue is empty, so the loop ends without redispatching.
                        Runnable next = limited.w();
                        if (next == null) {
                            return;
                        }
                        payload = next;
                    } while (++fairnessCounter < 16 || !dispatcher.isDispatchNeeded(limited));
                    dispatcher.dispatch(limited, this);
                    return;
                }
            case 5:
                {
                    a0.f_2 request = (a0.f_2) payload;
                    Typeface typeface = (Typeface) this.target;
                    z.b_2 callback = (z.b_2) request.f;
                    // The request's callback may be absent, in which case the typeface is dropped.
                    if (callback != null) {
                        callback.i(typeface);
                    }
                    return;
                }
            case 6:
                ((f0.f_2) payload).a(this.target);
                return;
            case 7:
                {
                    ViewDragHelper dragHelper = ((SwipeDismissBehavior) this.target).viewDragHelper;
                    // Keeps reposting on the next animation frame while the drag helper still
                    // reports settling; stops once it finishes or no helper exists.
                    if (dragHelper != null && dragHelper.continueSettling()) {
                        View view = (View) payload;
                        ViewCompat.postOnAnimation(view, this);
                    }
                    return;
                }
            case 8:
                ((View) payload).setLayoutParams((ViewGroup.LayoutParams) this.target);
                return;
            case 9:
                {
                    m2.c_2 threadFactory = (m2.c_2) this.target;
                    // When the target's d_2 flag is set, network access on this thread from now on
                    // ends the process through StrictMode penaltyDeath.
                    if (threadFactory.d_2) {
                        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath()
                                .build());
                    }
                    // Throwables from the task are logged at ERROR when that level is loggable and
                    // are never rethrown, so they do not escape run().
                    try {
                        ((Runnable) payload).run();
                    } catch (Throwable error) {
                        threadFactory.c.getClass();
                        if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                            Log.e("GlideExecutor", "Request threw uncaught throwable", error);
                        }
                    }
                    return;
                }
            case 10:
                // As in branch 3, skips everything when target.t.e is already a c2.a_2.
                if (!(((r_2) this.target).t.e instanceof c2.a_2)) {
                    try {
                        ((j4.a_2) payload).get();
                        Logger.get().debug(r_2.v, "Starting work for " + ((r_2) this.target).g.workerClassName);
                        r_2 wrapper = (r_2) this.target;
                        wrapper.t.k(wrapper.h.d());
                    } catch (Throwable error) {
                        ((r_2) this.target).t.j(error);
                    }
                }
                return;
            case 11:
                {
                    // Branch 11 reads the outcome of target.t, logs it under the description
                    // string in payload, and always finishes with wrapper.b().
                    String workDescription = (String) payload;
                    r_2 wrapper = (r_2) this.target;
                    WorkSpec workSpec = wrapper.g;
                    try {
                        Exception error;
                        try {
                            if (false) {
                                throw (ExecutionException) null;
                            }
                            m_2 result = (m_2) wrapper.t.get();
                            // A null result is only logged; wrapper.j keeps its previous value.
                            if (result == null) {
                                Logger.get().error(r_2.v, workSpec.workerClassName + " returned a null result. Treating it as a failure.");
                                return;
                            }
                            Logger.get().debug(r_2.v, workSpec.workerClassName + " returned a " + result + ".");
                            // Only a non-null result is stored in wrapper.j.
                            wrapper.j = result;
                            return;
                        } catch (CancellationException cancellation) {
                            Logger logger = Logger.get();
                            String tag = r_2.v;
                            String message = workDescription + " was cancelled";
                            // Cancellation is logged at INFO only when the logger's level is INFO
                            // or lower, and is otherwise ignored.
                            if (logger.loggingLevel <= Log.INFO) {
                                Log.i(tag, message, cancellation);
                            }
                            return;
                        } catch (InterruptedException interrupted) {
                            error = interrupted;
                        } catch (ExecutionException execution) {
                            error = execution;
                        }
                        // Reached only from the InterruptedException and ExecutionException
                        // handlers, which both set error.
                        Logger.get().error(r_2.v, workDescription + " failed because it threw an exception/error", error);
                    } finally {
                        // Runs on every path, including the early returns above.
                        wrapper.b();
                    }
                    return;
                }
            case 12:
                {
                    Logger logger = Logger.get();
                    String tag = t1.a_2.e;
                    WorkSpec workSpec = (WorkSpec) payload;
                    logger.debug(tag, "Scheduling work " + workSpec.id);
                    ((t1.a_2) this.target).a.d(workSpec);
                    return;
                }
            case 13:
                ((x.c_2) payload).a = this.target;
                return;
            case 14:
                ((Application) payload).unregisterActivityLifecycleCallbacks((x.c_2) this.target);
                return;
            case 15:
                {
                    Object token = this.target;
                    Object activityThread = payload;
                    try {
                        // x.d.d is tried first with three arguments; when it is null, x.d.e is
                        // invoked with just the token and false.
                        Method performStop = x.d.d;
                        if (performStop != null) {
                            performStop.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                        } else {
                            x.d.e.invoke(activityThread, token, Boolean.FALSE);
                        }
                    } catch (RuntimeException e) {
                        // Only a plain RuntimeException, not a subclass, whose message starts with
                        // "Unable to stop" is rethrown; other RuntimeExceptions are swallowed
                        // without logging, and other throwables are logged.
                        if (e.getClass() == RuntimeException.class && e.getMessage() != null
                                && e.getMessage().startsWith("Unable to stop")) {
                            throw e;
                        }
                    } catch (Throwable t) {
                        Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                    }
                    return;
                }
            case 16:
                {
                    // Applies a computed list diff and dispatches the resulting updates
                    z0.c_2 result = (z0.c_2) this.target;
                    z0.d differ = result.h;
                    // The diff is applied only while differ.g still equals result.g; otherwise the
                    // whole branch leaves the differ untouched.
                    if (differ.g == result.g) {
                        List newList = result.f;
                        n_2 diff = (n_2) payload;
                        // e keeps the new list itself and f an unmodifiable view over it.
                        differ.e = newList;
                        differ.f = Collections.unmodifiableList(newList);
                        m.n_2 updateCallback = differ.a;
                        // Each flag packs a status in its low five bits (flag & 0x1f) and, above
                        // them, an index in the other list (flag >> 5).
                        int[] oldFlags = diff.b;
                        boolean detectMoves = diff.g;
                        ArrayList diagonals = diff.a;
                        m.n_2 diffCallback = diff.d;
                        z0.e_2 batching = new z0.e_2(updateCallback);
                        ArrayList postponed = new ArrayList<>();
                        // oldEnd and newEnd start at the list ends and move back to each
                        // diagonal's start, so every pass handles only the gap between this
                        // diagonal and the one after it.
                        int oldEnd = diff.e;
                        int newEnd = diff.f;
                        // Diagonals are walked from last to first, so calls for the tail of the
                        // lists come before any for earlier positions.
                        for (int index = diagonals.size() - 1; index >= 0; index--) {
                            z0.q_2 diagonal = (z0.q_2) diagonals.get(index);
                            int length = diagonal.c;
                            // Example: a diagonal with a = 2, b = 3, c = 4 ends at oldPos 6 and
                            // newPos 7; with oldEnd 9 and newEnd 8, old positions 6 to 8 and new
                            // position 7 lie after it.
                            int oldPos = diagonal.a + length;
                            int newPos = diagonal.b + length;
                            if (oldPos < oldEnd) {
                                int count = oldEnd - oldPos;
                                // Without move detection the whole old gap goes to batching.c in
                                // one call.
                                if (!detectMoves) {
                                    batching.c(oldPos, count);
                                } else {
                                    count--;
                                    for (; count >= 0; count--) {
                                        int position = oldPos + count;
                                        int flag = oldFlags[position];
                                        int status = flag & 0x1f;
                                        if (status != 0) {
                                            // Status 16 calls nothing yet and records a postponed
                                            // entry (position, position, true); statuses 4 and 8
                                            // call batching.d, and 4 also calls diffCallback.s and
                                            // batching.l; any other nonzero status throws.
                                            if (status != 4 && status != 8) {
                                                if (status != 16) {
                                                    throw new IllegalStateException("unknown flag for pos " + position + " "
                                                            + Long.toBinaryString(status));
                                                }
                                                postponed.add(new z0.o_2(position, position, true));
                                            } else {
                                                // Upper bits give the index in the new list; the
                                                // entry n_2.b finds for it in postponed supplies,
                                                // through b, the target position passed to
                                                // batching.d.
                                                int newIndex = flag >> 5;
                                                z0.o_2 update = n_2.b(postponed, newIndex, false);
                                                batching.d(position, update.b - 1);
                                                if (status == 4) {
                                                    int movedTo = update.b - 1;
                                                    diffCallback.s(position, newIndex);
                                                    batching.l(movedTo, 1);
                                                }
                                            }
                                        } else {
                                            // Status 0 sends one position to batching.c, then
                                            // lowers every postponed entry's b by one to follow
                                            // that change.
                                            batching.c(position, 1);
                                            int postponedSize = postponed.size();
                                            int postponedIndex = 0;
                                            while (postponedIndex < postponedSize) {
                                                Object item = postponed.get(postponedIndex);
                                                postponedIndex++;
                                                ((z0.o_2) item).b--;
                                            }
                                        }
                                    }
                                }
                            }
                            if (newPos < newEnd) {
                                int count = newEnd - newPos;
                                if (!detectMoves) {
                                    // Without move detection the new gap is sent to batching.m at
                                    // oldPos, the old-list position just after the diagonal.
                                    batching.m(oldPos, count);
                                } else {
                                    count--;
                                    for (; count >= 0; count--) {
                                        int[] newFlags = diff.c;
                                        int position = newPos + count;
                                        int flag = newFlags[position];
                                        int status = flag & 0x1f;
                                        if (status != 0) {
                                            if (status != 4 && status != 8) {
                                                if (status != 16) {
                                                    throw new IllegalStateException("unknown flag for pos " + position + " "
                                                            + Long.toBinaryString(status));
                                                }
                                                // Postponed entries from this side store the new
                                                // position, oldPos and false.
                                                postponed.add(new z0.o_2(position, oldPos, false));
                                            } else {
                                                int oldIndex = flag >> 5;
                                                // The postponed entry n_2.b finds for the old index,
                                                // with true, gives the source position passed to
                                                // batching.d along with oldPos.
                                                batching.d(n_2.b(postponed, oldIndex, true).b, oldPos);
                                                if (status == 4) {
                                                    diffCallback.s(oldIndex, position);
                                                    batching.l(oldPos, 1);
                                                }
                                            }
                                        } else {
                                            // Status 0 sends one item at oldPos to batching.m and
                                            // raises every postponed entry's b by one.
                                            batching.m(oldPos, 1);
                                            int postponedSize = postponed.size();
                                            int postponedIndex = 0;
                                            while (postponedIndex < postponedSize) {
                                                Object item = postponed.get(postponedIndex);
                                                postponedIndex++;
                                                ((z0.o_2) item).b++;
                                            }
                                        }
                                    }
                                }
                            }
                            // Positions inside the diagonal call diffCallback.s and batching.l
                            // only when their status is exactly 2, pairing old a + offset with new
                            // b + offset.
                            int offset = length - 1;
                            while (true) {
                                // oldEnd is reassigned to the diagonal's start on every pass, and
                                // that value, with newEnd set below, bounds the gap for the next,
                                // earlier diagonal.
                                oldEnd = diagonal.a;
                                if (offset < 0) {
                                    break;
                                }
                                int position = oldEnd + offset;
                                if ((oldFlags[position] & 0x1f) == 2) {
                                    diffCallback.s(position, diagonal.b + offset);
                                    batching.l(position, 1);
                                }
                                offset--;
                            }
                            newEnd = diagonal.b;
                        }
                        // Pending batched calls are flushed with a() before differ.a() is called.
                        batching.a();
                        differ.a();
                    }
                    return;
                }
            case 17:
                {
                    y_2 animation = (y_2) payload;
                    n1_2 viewHolder = animation.e;
                    b0_2 helper = (b0_2) this.target;
                    RecyclerView recyclerView = helper.r;
                    // Acts only while the RecyclerView is set, its u flag is true, the animation's
                    // k flag is false and the view holder's b() is not -1; otherwise the branch
                    // ends and is not reposted.
                    if (recyclerView != null && recyclerView.u && !animation.k && viewHolder.b() != -1) {
                        u0_2 itemAnimator = helper.r.getItemAnimator();
                        // If the item animator's f() is true the branch reposts itself right away;
                        // otherwise it scans helper.p.
                        if (itemAnimator == null || !itemAnimator.f()) {
                            ArrayList animations = helper.p;
                            int size = animations.size();
                            int index = 0;
                            while (true) {
                                if (index >= size) {
                                    helper.m.getClass();
                                    viewHolder.getClass();
                                    return;
                                }
                                // One animation without l set stops the scan and leads to a
                                // repost; if every animation has l set, the branch returns without
                                // reposting.
                                if (!((y_2) animations.get(index)).l) {
                                    break;
                                }
                                index++;
                            }
                        }
                        // Posting this same instance retries the check on a later message-loop
                        // pass.
                        helper.r.post(this);
                    }
                    return;
                }
            case 18:
                trackRunningWorkSpec();
                return;
            // Any type outside 0 to 18 lands here and expects a continuation in payload and a
            // z5.r0_2 in target.
            default:
                ((CancellableContinuation) payload).resumeUndispatched((r0_2) this.target, Unit.INSTANCE);
                return;
        }
    }

    /**
     * Takes target before payload, unlike the three-argument int constructor; the boolean is not
     * stored.
     */
    public DispatchRunnable(Object target, Object payload, int type, boolean ignored) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Always type 1; the controller argument is not stored.
     */
    public DispatchRunnable(androidx.fragment.app.h_2 controller, ArrayList pendingOperations, p0 operation) {
        type = 1;
        payload = pendingOperations;
        this.target = operation;
    }

    /**
     * Always type 7; the dismiss flag is not stored.
     */
    public DispatchRunnable(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        type = 7;
        this.target = behavior;
        payload = view;
    }

    /**
     * Takes payload before target.
     */
    public DispatchRunnable(int type, Object payload, Object target) {
        this.type = type;
        this.payload = payload;
        this.target = target;
    }
}
