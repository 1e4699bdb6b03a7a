package no.midedex.utils.preferenceStorage;

import app.swimlane.ResumableTask;

/**
 * Resumption state for ResumableTask.emit. Here remaining plays the step-marker role that
 * label plays in the sibling continuations.
 */
public final class PreferenceWriteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final ResumableTask store;

    public int remaining;
    public Object result;

    public PreferenceWriteContinuation(ResumableTask store, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object receiver) {
        this.result = receiver;
        // Mark the call as a resumption of this continuation.
        this.remaining |= Integer.MIN_VALUE;
        return this.store.emit(null, this);
    }
}
