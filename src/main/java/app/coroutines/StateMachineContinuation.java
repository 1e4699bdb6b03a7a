/*
 * Resumes ReportDestinationRegistry.collectRegistered. Each resumption stores the incoming value,
 * sets the sign bit of suspendFlags and calls that method again with this object, returning
 * whatever it returns. The other public fields are not touched here and are open to the owner for
 * reading and writing.
 */
package app.coroutines;

import java.util.Iterator;
import java.util.Map;

public final class StateMachineContinuation extends k8.c_2 {
    public final ReportDestinationRegistry owner;
    public int suspendFlags;
    public Object inputValue;
    public Map pendingMap;
    public Object resultValue;
    public Iterator resultIterator;
    public Map resultMap;
    public O9.a_2 pendingState;
    public ReportDestination currentStep;

    public StateMachineContinuation(ReportDestinationRegistry owner, k8.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.inputValue = input;
        // The sign bit tells the owner that it is resuming this continuation
        this.suspendFlags |= 0x80000000;
        // The owner receives this same instance rather than a new one, so values stored in the
        // public fields stay visible to it on every resumption.
        return owner.collectRegistered(this);
    }
}
