// Stands in for the Kotlin runtime's ContinuationImpl (the base of a suspend function's state
// machine), which Kotlin code may not extend: this Java class extends it and opens it up.
package coroutines;

import kotlin.coroutines.Continuation;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(Continuation<Object> completion) {
        super(completion);
    }
}
