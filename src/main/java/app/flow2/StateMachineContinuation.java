/*
 * Suspension frame for ListenableFutureHelper.emit that keeps savedFirst, an owner reference, the
 * last result and the label between resumptions.
 */
package app.flow2;

import app.callbacks.ListenableFutureHelper;
import app.continuation.ContinuationImpl;
import app.coroutines.ContinuationCallback;

public final class StateMachineContinuation extends ContinuationImpl {
    public final ListenableFutureHelper block;

    public Object savedFirst;

    public ListenableFutureHelper owner;
    public Object result;
    public int label;

    public StateMachineContinuation(final ListenableFutureHelper region, final ContinuationCallback continuationCallback) {
        super(continuationCallback);
        this.block = region;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks a resumption. emit is re-entered with null and this frame, so emit
        // must read its state from these fields.
        this.label |= Integer.MIN_VALUE;
        return this.block.emit(null, this);
    }
}
