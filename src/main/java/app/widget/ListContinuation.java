/*
 * Suspension frame for WidgetHelpers.loadChannelItems that holds items, a callback, the last
 * result and the label. On resume it sets the label's sign bit and calls loadChannelItems again
 * with four null arguments and itself.
 */
package app.widget;

import java.util.List;

import helpers.WidgetHelpers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class ListContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public List items;
    public Function0 callback;

    public ListContinuation(Continuation completion) {
        super(completion);
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return WidgetHelpers.loadChannelItems(null, null, null, null, this);
    }
}
