/*
 * Continuation for CastPlaybackController.loadAssetForPlayback that stores the resume value and
 * re-enters that method with itself.
 */
package app.cast;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import models.CastMetadata;

public final class LoadAssetForPlaybackContinuation extends ContinuationImpl {

    public CastPlaybackController service;
    public String key;
    public CastMetadata info;
    public Object result;
    public int state;
    public final CastPlaybackController owner;

    public LoadAssetForPlaybackContinuation(final CastPlaybackController owner, final ContinuationImpl backingField) {
        super(backingField);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // OR with MIN_VALUE sets the sign bit and keeps the low bits: state 1 becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadAssetForPlayback(this);
    }
}
