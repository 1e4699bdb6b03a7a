package no.midedex.utils.preferenceStorage;

import app.swimlane2.PagingFlowTransform;

/**
 * Resumption state for PagingFlowTransform.collect. invokeSuspend records the resumed result and
 * re-enters collect with this object.
 */
public final class FlowCollectContinuation extends k8.c_2 {
    public final PagingFlowTransform collector;
    public int label;
    public Object result;
    public FlowCollectContinuation(PagingFlowTransform collector, i8.d_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        result = object;
        // Mark the call as a resumption of this continuation.
        label |= Integer.MIN_VALUE;
        return this.collector.collect(null, this);
    }

}
