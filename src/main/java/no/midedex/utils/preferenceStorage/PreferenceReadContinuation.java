package no.midedex.utils.preferenceStorage;

import app.swimlane.ResumableTask;

/**
 * Resumption state for ResumableTask.dispatch. invokeSuspend stores the resumed value in result
 * and re-enters dispatch.
 */
public final class PreferenceReadContinuation extends k8.c_2 {

    public final ResumableTask store;
    public int label;
    public Object result;

    public PreferenceReadContinuation(ResumableTask store, i8.d_2 continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.store.dispatch(null, this);
    }
}
