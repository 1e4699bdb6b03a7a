/*
 * Continuation for CastPlaybackController.loadData that stores the resume value and re-enters
 * loadData with itself.
 */
package app.cast;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadDataContinuation extends ContinuationImpl {

    public Object result;
    public int state;
    public final CastPlaybackController owner;

    public LoadDataContinuation(final CastPlaybackController owner, final ContinuationImpl backingField) {
        super(backingField);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Only the sign bit is added: state 1 becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadData(this);
    }
}
