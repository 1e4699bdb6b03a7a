package no.midedex.utils.preferenceStorage;

import app.swimlane.ResumableTask;

/**
 * Resumption state for ResumableTask.dispatch. Here remaining plays the step-marker role that
 * label plays in the sibling continuations.
 */
public final class PreferenceWriteContinuation extends k8.c_2 {

    public final ResumableTask store;

    public int remaining;
    public Object result;

    public PreferenceWriteContinuation(ResumableTask store, i8.d_2 continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object receiver) {
        this.result = receiver;
        // Mark the call as a resumption of this continuation.
        this.remaining |= Integer.MIN_VALUE;
        return this.store.dispatch(null, this);
    }
}
