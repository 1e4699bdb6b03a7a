/*
 * Resumption state for StringListPreferenceStorage.loadItems: invokeSuspend saves the resumed
 * value, marks label with its sign bit and re-enters loadItems with this object as its only
 * argument.
 */
package no.midedex.utils.preferenceStorage;

public final class StoreWriteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final StringListPreferenceStorage store;
    public StoreWriteContinuation(StringListPreferenceStorage store, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.store.loadItems(this);
    }

}
