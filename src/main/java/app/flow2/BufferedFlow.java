/*
 * Flow stage that wraps an upstream PagingFlow with a context, a buffer capacity and an overflow
 * strategy, all held by MyListRepository. create rebuilds the stage with new settings around the
 * same upstream, and collectTo hands collection straight to that upstream.
 */
package app.flow2;

import app.channel.OverflowStrategy;
import kotlin.Unit;
import app.coroutines.ContinuationCallback;
import app.coroutines.CoroutineContext;
import app.coroutines.EmptyContext;
import app.dispatch.Dispatcher;
import app.flow.Emitter;
import app.flow.PagingFlow;
import coroutines.CoroutineSingletons;

public final class BufferedFlow extends MyListRepository {
    // Bits of defaults select the default context (2), capacity (4) and overflow strategy (8)
    public BufferedFlow(final PagingFlow pagingFlow, final Dispatcher dispatcher, final int n, final OverflowStrategy strategy, final int defaults) {
        // Example: with defaults = 6, bits 2 and 4 are set and bit 8 is not. The context becomes
        // EmptyContext, the capacity becomes -3 whatever n is, and the given strategy is kept.
        super((defaults & 4) != 0 ? -3 : n,
                (defaults & 8) != 0 ? OverflowStrategy.SUSPEND : strategy,
                pagingFlow,
                (defaults & 2) != 0 ? EmptyContext.INSTANCE : dispatcher);
    }

    @Override
    public final FusedFlow create(final CoroutineContext coroutineContext, final int n, final OverflowStrategy strategy) {
        // This constructor puts capacity and strategy before the flow, unlike the bit-mask one,
        // and applies no defaults.
        return new BufferedFlow(n, strategy, super.flow, coroutineContext);
    }

    @Override
    public final PagingFlow upstream() {
        return super.flow;
    }

    @Override
    public final Object collectTo(final Emitter emitter, final ContinuationCallback continuationCallback) {
        // The suspension marker is passed back unchanged so the caller suspends too. Any other
        // upstream result is replaced by Unit.
        final Object result = super.flow.collect(emitter, continuationCallback);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public BufferedFlow(final int n, final OverflowStrategy strategy, final PagingFlow pagingFlow, final CoroutineContext coroutineContext) {
        super(n, strategy, pagingFlow, coroutineContext);
    }
}
