package app.flow2;

import kotlin.Unit;
import app.coroutines.ContinuationCallback;
import app.flow.Emitter;

public final class NoOpCollector implements Emitter {
    public static final NoOpCollector INSTANCE;

    static {
        INSTANCE = new NoOpCollector();
    }

    /**
     * Drops every value and never suspends, returning Unit immediately.
     */
    @Override
    public final Object emit(final Object o, final ContinuationCallback continuationCallback) {
        return Unit.INSTANCE;
    }
}
