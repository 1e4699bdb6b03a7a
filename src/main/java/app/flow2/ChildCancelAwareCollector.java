/*
 * Scoped coroutine used for flow collection whose handling of child cancellation depends on the
 * cause.
 */
package app.flow2;

import app.coroutines.ContinuationCallback;
import app.coroutines.CoroutineContext;
import app.internal.ScopedCoroutine;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

public final class ChildCancelAwareCollector extends ScopedCoroutine {
    public ChildCancelAwareCollector(final ContinuationCallback continuationCallback, final CoroutineContext coroutineContext) {
        super(continuationCallback, coroutineContext);
    }

    @Override
    public final boolean childCancelled(final Throwable t) {
        // A ChildCancelledException is reported as handled without cancelling this scope. Any
        // other cause goes to cancelWith, and its answer is returned.
        return t instanceof ChildCancelledException || cancelWith(t);
    }
}
