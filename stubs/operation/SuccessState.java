// Stands in for WorkManager's Operation.State.SUCCESS: the state of an operation that finished well.
package operation;

import com.bumptech.glide.c_2;

public final class SuccessState extends c_2 {
}
