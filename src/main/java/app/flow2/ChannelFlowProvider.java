/*
 * A PagingFlow that can fuse a context, capacity and overflow strategy into itself and return the
 * combined flow.
 */
package app.flow2;

import app.channel.OverflowStrategy;
import app.coroutines.CoroutineContext;
import app.flow.PagingFlow;

public interface ChannelFlowProvider extends PagingFlow {
    PagingFlow fuseWith(final CoroutineContext context, final int capacity, final OverflowStrategy strategy);
}
