// Stands in for WorkManager's JobListenableFuture: a future completed with a coroutine's result.
package androidx.work;

import java.util.concurrent.CompletableFuture;

public final class JobListenableFuture<R> extends CompletableFuture<R> {}
