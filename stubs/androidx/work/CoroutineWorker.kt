// Stands in for WorkManager's CoroutineWorker: a worker whose foreground info a coroutine supplies.
package androidx.work

import backup.completeForegroundInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Unlike WorkManager's CoroutineWorker, this stub has no doWork and takes no constructor
 * arguments.
 */
abstract class CoroutineWorker {

    open suspend fun getForegroundInfo(): ForegroundInfo = throw IllegalStateException("Not implemented")

    fun getForegroundInfoAsync(): JobListenableFuture<ForegroundInfo> {
        val future = JobListenableFuture<ForegroundInfo>()
        CoroutineScope(Dispatchers.Default).launch(block = completeForegroundInfo(future, this))
            .invokeOnCompletion { it?.let(future::completeExceptionally) }
        return future
    }
}
