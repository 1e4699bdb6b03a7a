package app.swimlane2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for PagingFlowTransform.emit; the sign bit set on resume marks a resumption.
 */
public final class PageFetchContinuation extends ContinuationImpl {
    public final PagingFlowTransform owner;
    public Object result;
    public int label;

    public PageFetchContinuation(PagingFlowTransform owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
