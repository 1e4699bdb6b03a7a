package app.flow2;

import app.coroutines.ContinuationCallback;
import app.coroutines.CoroutineContext;
import app.coroutines.EmptyContext;

/**
 * Shared continuation with an empty context; it discards whatever result or exception resumes it.
 */
public final class EmptyContinuation implements ContinuationCallback {
    public static final EmptyContinuation INSTANCE;

    static {
        INSTANCE = new EmptyContinuation();
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyContext.INSTANCE;
    }

    @Override
    public final void resumeWith(final Object o) {
    }
}
