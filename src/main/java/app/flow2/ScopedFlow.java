/*
 * Flow stage that, when collected, runs a suspend block from the given factory inside a coroutine
 * scope. The buffer size, strategy, context and upstream pager are held by MyListRepository.
 */
package app.flow2;

import app.channel.OverflowStrategy;
import app.continuation.SuspendLambdaBase;
import kotlin.Unit;
import app.coroutines.ContinuationCallback;
import app.coroutines.CoroutineContext;
import app.dispatch.Scopes;
import app.flow.Emitter;
import app.flow.PagingFlow;
import app.functions.ComposableModifierFactory;
import coroutines.CoroutineSingletons;

public final class ScopedFlow extends MyListRepository {
    public final SuspendLambdaBase delegate;

    public ScopedFlow(final ComposableModifierFactory composableModifierFactory,
                      final PagingFlow pager,
                      final CoroutineContext context,
                      final int bufferSize,
                      final OverflowStrategy strategy) {
        super(bufferSize, strategy, pager, context);
        // The factory must be a SuspendLambdaBase or construction throws. create casts it back so
        // that each rebuilt stage shares the same block.
        this.delegate = (SuspendLambdaBase) composableModifierFactory;
    }

    @Override
    public final FusedFlow create(final CoroutineContext context, final int bufferSize, final OverflowStrategy strategy) {
        // Only the context, buffer size and strategy change. The block and the upstream flow carry
        // over.
        return new ScopedFlow((ComposableModifierFactory) this.delegate, super.flow, context, bufferSize, strategy);
    }

    @Override
    public final Object collectTo(final Emitter emitter, final ContinuationCallback callback) {
        // ContentRepository gets this stage and the emitter and runs as the scope's body. The
        // suspension marker is returned unchanged; any other result becomes Unit.
        Object result = Scopes.coroutineScope(new ContentRepository(this, emitter, null), callback);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
