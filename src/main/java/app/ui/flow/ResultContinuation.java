/*
 * Continuation used by FlowOwner.update. On resume it stores the result, sets the sign bit of
 * label, and calls update again with itself as the third argument and null and 0 as the first two.
 */
package app.ui.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public FlowOwner owner;
    public int index;
    public Object result;
    /**
     * The sign bit from invokeSuspend is OR'd onto the existing value, so the lower bits stay
     * intact.
     */
    public int label;
    public final FlowOwner flowOwner;

    public ResultContinuation(FlowOwner flowOwner, ContinuationImpl continuation) {
        super(continuation);
        this.flowOwner = flowOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.flowOwner.update(null, 0, this);
    }
}
