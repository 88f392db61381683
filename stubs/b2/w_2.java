// Stands in for WorkManager's foreground updater: a is the task executor its updates run on.
package b2;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class w_2 {
    public final TaskExecutor a;

    public w_2(TaskExecutor taskExecutor) {
        this.a = taskExecutor;
    }
}
