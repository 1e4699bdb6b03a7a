/*
 * Continuation for CastPlaybackController.loadStreamInfo that stores the resume value and
 * re-enters that method with itself.
 */
package app.cast;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStreamInfoContinuation extends ContinuationImpl {

    public CastPlaybackController service;
    public Object result;
    public int state;
    public final CastPlaybackController owner;

    public LoadStreamInfoContinuation(final CastPlaybackController owner, final ContinuationImpl backingField) {
        super(backingField);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // OR with MIN_VALUE sets the sign bit, keeping the low bits: state 3 becomes -2147483645.
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadStreamInfo(null, this);
    }
}
