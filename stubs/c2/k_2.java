// Stands in for WorkManager's SettableFuture: completed once with a value, a failure or a
// cancellation; e holds the outcome.
package c2;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Unlike WorkManager's SettableFuture, cancel takes no interrupt flag, and k does not bind this
 * future to the given one: set, j or cancel can still complete it first, and cancelling this
 * future does not cancel the given one.
 */
public final class k_2 implements j4.a_2 {
    private static final Object NULL = new Object();

    /** Null while pending, then the value (NULL for null), a Failure or an a_2 when cancelled. */
    public volatile Object e;
    private final ArrayList<Runnable> listeners = new ArrayList<>();

    public boolean set(Object value) {
        return complete(value == null ? NULL : value);
    }

    public boolean j(Throwable error) {
        return complete(new Failure(error));
    }

    public boolean cancel() {
        return complete(new a_2());
    }

    /** Completes as the given future completes. */
    public void k(j4.a_2 future) {
        future.a(() -> {
            try {
                set(future.get());
            } catch (ExecutionException error) {
                j(error.getCause());
            } catch (CancellationException error) {
                cancel();
            } catch (Throwable error) {
                j(error);
            }
        }, Runnable::run);
    }

    private boolean complete(Object outcome) {
        ArrayList<Runnable> done;
        synchronized (listeners) {
            if (e != null) {
                return false;
            }
            e = outcome;
            listeners.notifyAll();
            done = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : done) {
            listener.run();
        }
        return true;
    }

    @Override
    public void a(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        synchronized (listeners) {
            if (e == null) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (listeners) {
            while (e == null) {
                listeners.wait();
            }
        }
        Object outcome = e;
        if (outcome instanceof a_2) {
            throw new CancellationException("Task was cancelled.");
        }
        if (outcome instanceof Failure) {
            throw new ExecutionException(((Failure) outcome).error);
        }
        return outcome == NULL ? null : outcome;
    }

    private static final class Failure {
        final Throwable error;

        Failure(Throwable error) {
            this.error = error;
        }
    }
}
