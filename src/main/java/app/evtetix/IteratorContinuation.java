/*
 * Suspension frame for EvteTixPreferenceStorage.deleteAll, holding the owner, the iterator, the
 * last result and the label between resumptions.
 */
package app.evtetix;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class IteratorContinuation extends ContinuationImpl {
    public EvteTixPreferenceStorage owner;
    public Iterator iterator;
    public Object result;
    public int label;
    public final EvteTixPreferenceStorage owner2;

    public IteratorContinuation(final EvteTixPreferenceStorage owner2, final ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks this frame as a resumption. deleteAll is then called again with this
        // same frame so it can read the saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.owner2.deleteAll(this);
    }
}
