/*
 * Singleton Continuation with EmptyCoroutineContext whose resumeWith ignores its argument, so any
 * result or exception passed to it is dropped.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation INSTANCE;

    static {
        INSTANCE = new EmptyContinuation();
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(final Object o) {
    }
}
