// Stands in for Guava's ListenableFuture: a result to wait for, with listeners run once it is done.
package j4;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public interface a_2 {
    Object get() throws InterruptedException, ExecutionException;

    void a(Runnable listener, Executor executor);
}
