/*
 * Continuation object for ChannelSelector.selectChannel, built on Kotlin's ContinuationImpl. It
 * keeps the owner, a label, the last resume result and a saved argument across a suspension. On
 * resume it stores the result and calls selectChannel again with itself.
 */
package app.channel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationCall extends ContinuationImpl {
    public final ChannelSelector owner;
    public int label;
    public Object result;
    public Object firstArg;

    public ContinuationCall(ChannelSelector chain, Continuation<Object> continuation) {
        super(continuation);
        this.owner = chain;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspending call that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // selectChannel gets this same object back, so the label, result and firstArg saved before
        // suspending are still there; whatever it returns is passed straight up.
        return this.owner.selectChannel((Continuation) this);
    }
}
