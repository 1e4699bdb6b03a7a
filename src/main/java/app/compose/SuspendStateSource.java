/*
 * Continuation state for the suspending AppUtils.smoothScrollToItem call. It keeps the source,
 * index, offset, last result and resume label between suspensions.
 */
package app.compose;

import app.common.util.AppUtils;

import i8.Continuation;

import k8.ContinuationImpl;

import x.y_2;

public final class SuspendStateSource extends ContinuationImpl {
    public y_2 source;
    public int index;
    public float offset;
    public Object result;
    public int label;

    public SuspendStateSource(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit so the re-entered call treats this continuation as a resumption.
        this.label |= Integer.MIN_VALUE;
        return AppUtils.smoothScrollToItem(null, 0, this);
    }
}
