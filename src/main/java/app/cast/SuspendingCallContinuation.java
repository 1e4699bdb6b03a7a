/*
 * Continuation for the static ChromecastViewModel.fetchCustomData that stores the resume value and
 * passes its owner and itself back.
 */
package app.cast;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingCallContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final ChromecastViewModel owner;

    public SuspendingCallContinuation(ChromecastViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added: state 1 becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        return ChromecastViewModel.fetchCustomData(this.owner, this);
    }
}
