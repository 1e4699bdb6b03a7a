/*
 * Continuation state for the suspending ParcelAndUiHelpers.scrollItemIntoView call. It keeps the
 * scroller, index, offset, last result and resume label across suspensions.
 */
package app.compose;

import app.compose3.ParcelAndUiHelpers;

import i8.Continuation;

import k8.ContinuationImpl;

import app.swimlane.layout.z_2;

public final class SuspendStateScroll extends ContinuationImpl {
    public z_2 scroller;
    public int index;
    public float offset;
    public Object result;
    public int label;

    public SuspendStateScroll(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering, which Kotlin's state-machine convention
        // uses to tell a resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return ParcelAndUiHelpers.scrollItemIntoView(null, 0, this);
    }
}
