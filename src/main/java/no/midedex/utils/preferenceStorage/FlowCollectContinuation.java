package no.midedex.utils.preferenceStorage;

import app.swimlane2.PagingFlowTransform;

/**
 * Resumption state for PagingFlowTransform.emit. invokeSuspend records the resumed result and
 * re-enters emit with this object.
 */
public final class FlowCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PagingFlowTransform collector;
    public int label;
    public Object result;
    public FlowCollectContinuation(PagingFlowTransform collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        result = object;
        // Mark the call as a resumption of this continuation.
        label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }

}
