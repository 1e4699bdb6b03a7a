/*
 * Continuation that passes every resume on to a delegate but reports its own context, so the
 * delegate runs under a context given here.
 */
package app.flow2;

import app.continuation.CallerFrame;
import app.coroutines.ContinuationCallback;
import app.coroutines.CoroutineContext;

public final class ContinuationWrapper implements ContinuationCallback, CallerFrame {
    public final ContinuationCallback delegate;
    public final CoroutineContext context;

    public ContinuationWrapper(final ContinuationCallback delegate, final CoroutineContext context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        final ContinuationCallback delegate = this.delegate;
        // The delegate is exposed as the caller frame only when it is one. Otherwise the chain
        // stops with null.
        if (delegate instanceof CallerFrame) {
            return (CallerFrame) delegate;
        }
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(final Object o) {
        // Values and failures both go to the delegate unchanged. The context is not applied to
        // them.
        this.delegate.resumeWith(o);
    }
}
