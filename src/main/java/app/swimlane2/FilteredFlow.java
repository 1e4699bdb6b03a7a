/*
 * Flow that collects its upstream into a PagingFlowTransform wrapping the downstream collector.
 * The transform is built with mode 0 when kind is 0 and with mode 8 for any other kind, so kind 3
 * also gets mode 8.
 */
package app.swimlane2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FilteredFlow implements Flow {
    public final int kind;
    public final Flow upstream;

    public FilteredFlow(Flow upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                PagingFlowTransform pagingFlowTransform = new PagingFlowTransform(collector, 0);
                Object objCollect = upstream.collect(pagingFlowTransform, continuation);
                // Returning COROUTINE_SUSPENDED lets the caller suspend; any other result means
                // collection finished, so Unit is returned.
                return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
            default:
                PagingFlowTransform pagingFlowTransform2 = new PagingFlowTransform(collector, 8);
                Object objCollect2 = upstream.collect(pagingFlowTransform2, continuation);
                return objCollect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect2 : Unit.INSTANCE;
        }
    }
}
