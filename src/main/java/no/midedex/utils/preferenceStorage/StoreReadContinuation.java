/*
 * Holds the state addItem of StringListPreferenceStorage needs to resume: invokeSuspend stores the
 * resumed value in result, sets the sign bit of label (step 1 becomes -2147483647) and calls
 * addItem again with this continuation.
 */
package no.midedex.utils.preferenceStorage;

public final class StoreReadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public StringListPreferenceStorage accessor;
    public String key;
    public int label;
    public Object result;

    public final StringListPreferenceStorage store;

    public StoreReadContinuation(StringListPreferenceStorage store, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.store.addItem(null, this);
    }

}
