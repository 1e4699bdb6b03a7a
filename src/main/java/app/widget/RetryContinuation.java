/*
 * Suspension frame for WidgetPreferenceStorage.readChannelIds. Resuming stores the result, sets
 * the label's sign bit and re-enters readChannelIds on owner with 0 and this frame.
 */
package app.widget;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public final WidgetPreferenceStorage owner;
    public Object result;
    public int label;

    public RetryContinuation(WidgetPreferenceStorage owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.readChannelIds(0, this);
    }
}
