/*
 * Continuation object for SuspendingOperation.execute. It holds saved state fields and, on resume,
 * records the result, marks itself as resumed and runs execute again.
 */
package app.coroutine;

import coroutines.ContinuationImpl;

public final class ResumableCall extends ContinuationImpl {

    public final SuspendingOperation target;
    public OperationState state;
    public SuspendingOperation delegate;
    public int index;
    public Object result;
    public int label;

    public ResumableCall(SuspendingOperation target, ContinuationImpl continuation) {
        super(continuation);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspending call that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // On resume, execute gets null and 0 for its first two parameters, so it has to rely on
        // the fields saved in this object.
        return this.target.execute(null, 0, this);
    }
}
