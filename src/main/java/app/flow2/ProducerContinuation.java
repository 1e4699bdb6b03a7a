/*
 * Suspension frame for FlowOwner.emit. invokeSuspend records the result, sets the label's sign bit
 * and calls emit again with null and this frame.
 */
package app.flow2;

import app.continuation.ContinuationImpl;
import app.coroutines.ContinuationCallback;

public final class ProducerContinuation extends ContinuationImpl {
    public final FlowOwner owner;

    public Object result;
    public int label;

    public ProducerContinuation(final FlowOwner region, final ContinuationCallback continuationCallback) {
        super(continuationCallback);
        this.owner = region;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit tells emit that this is a resumption and not a fresh call, which is why the
        // value passed in is null.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
