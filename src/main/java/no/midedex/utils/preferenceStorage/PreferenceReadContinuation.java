package no.midedex.utils.preferenceStorage;

import app.swimlane.ResumableTask;

/**
 * Resumption state for ResumableTask.emit. invokeSuspend stores the resumed value in result
 * and re-enters emit.
 */
public final class PreferenceReadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final ResumableTask store;
    public int label;
    public Object result;

    public PreferenceReadContinuation(ResumableTask store, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.store.emit(null, this);
    }
}
