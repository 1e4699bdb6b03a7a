/*
 * Singleton FlowCollector that drops every value and returns Unit at once without suspending, so
 * collecting into it only drains the flow.
 */
package app.flow2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpCollector implements FlowCollector {
    public static final NoOpCollector INSTANCE;

    static {
        INSTANCE = new NoOpCollector();
    }

    @Override
    public final Object emit(final Object o, final Continuation continuationCallback) {
        return Unit.INSTANCE;
    }
}
