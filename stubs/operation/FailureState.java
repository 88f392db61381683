// Stands in for WorkManager's Operation.State.FAILURE: the state of an operation that failed, with
// its cause.
package operation;

import com.bumptech.glide.c_2;

public final class FailureState extends c_2 {
    private final Throwable throwable;

    public FailureState(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
