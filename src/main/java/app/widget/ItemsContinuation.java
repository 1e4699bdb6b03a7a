/*
 * Suspension frame for WidgetPreferenceStorage.filterChannels that holds the items list, the last
 * result and the label. On resume it sets the label's sign bit and calls filterChannels on owner
 * again with placeholder arguments and itself.
 */
package app.widget;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemsContinuation extends ContinuationImpl {
    public final WidgetPreferenceStorage owner;
    public List items;
    public Object result;
    public int label;

    public ItemsContinuation(WidgetPreferenceStorage owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.filterChannels(0, null, this);
    }
}
