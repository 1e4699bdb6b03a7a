/*
 * Continuation for CastPlaybackController.setAudioTrack that stores the resume value and re-enters
 * that method with itself.
 */
package app.cast;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetAudioTrackContinuation extends ContinuationImpl {

    public q8.a_2 callback;
    public Object result;
    public int state;
    public final CastPlaybackController owner;

    public SetAudioTrackContinuation(final CastPlaybackController owner, final ContinuationImpl backingField) {
        super(backingField);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // OR with MIN_VALUE sets the sign bit and keeps the low bits: state 1 becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.owner.setAudioTrack(null, null, this);
    }
}
