// Stands in for a flow collector in its compiled form: emit takes the caller's continuation and
// returns Unit, or COROUTINE_SUSPENDED when it suspends.
package flow;

import coroutines.ContinuationImpl;

public interface FlowCollector<T> {
    Object emit(T value, ContinuationImpl continuation);
}
