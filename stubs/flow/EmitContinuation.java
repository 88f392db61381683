// Stands in for the state machine of a collector's emit: label and result of the suspended call;
// resuming sets the sign bit on the label and calls emit again with this continuation.
package flow;

import coroutines.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    private final FlowCollector<Object> collector;

    public EmitContinuation(FlowCollector<Object> collector, ContinuationImpl completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
