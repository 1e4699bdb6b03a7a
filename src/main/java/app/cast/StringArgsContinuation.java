/*
 * Continuation for the static CastPlaybackController.createLaunchingSender that stores the resume
 * value and passes its owner and itself back to that method.
 */
package app.cast;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StringArgsContinuation extends ContinuationImpl {

    public CastPlaybackController service;
    public String key;
    public String name;
    public String value;
    public Object result;
    public int state;
    public final CastPlaybackController owner;

    public StringArgsContinuation(final CastPlaybackController owner, final ContinuationImpl backingField) {
        super(backingField);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // OR with MIN_VALUE sets the sign bit and keeps the low bits: state 2 becomes -2147483646.
        this.state |= Integer.MIN_VALUE;
        return CastPlaybackController.createLaunchingSender(this.owner, this);
    }
}
