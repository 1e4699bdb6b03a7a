/*
 * Suspension frame for WidgetPreferenceStorage.moveChannelIds that keeps current, count and index
 * across suspension. Resuming sets the label's sign bit and calls moveChannelIds on owner with
 * zeros and this frame.
 */
package app.widget;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public final WidgetPreferenceStorage owner;
    public WidgetPreferenceStorage current;
    public int count;
    public int index;
    public Object result;
    public int label;

    public LoadContinuation(WidgetPreferenceStorage owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.moveChannelIds(0, 0, this);
    }
}
