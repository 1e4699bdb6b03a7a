/*
 * Coroutine body that, when run, registers the owning PositionObserver as an observer of two
 * LiveData values on its host's stateHolder. castPlayerState is routed to onCastPlayerStateChanged
 * and playableStatus to onPlayableStatusChanged. Both registrations are made against
 * owner.lifecycleOwner, so LiveData delivery follows that lifecycle.
 */
package app.cast;

import app.callbacks.DispatchAdapter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CastStateSubscriber extends SuspendLambda implements Function2 {

    public final PositionObserver owner;

    public CastStateSubscriber(final PositionObserver owner, final Continuation continuationCallback) {
        super(2, continuationCallback);
        this.owner = owner;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuationCallback) {
        // The scope argument is not kept; the new instance shares only the owner.
        return new CastStateSubscriber(this.owner, continuationCallback);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Each invoke builds a fresh instance and runs it at once with Unit as the resume value,
        // so an instance is not reused across calls.
        return ((CastStateSubscriber)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ac.a_2.O(o);
        this.owner.host.stateHolder.castPlayerState.observe(this.owner.lifecycleOwner, new ObserverAdapter(0, new DispatchAdapter(1, this.owner, PositionObserver.class, "onCastPlayerStateChanged", "onCastPlayerStateChanged(Lno/midedex/chromecast/models/CastPlayerState;)V", 0, 13)));
        // The second registration uses the same owner and lifecycle as the first.
        PositionObserver owner = this.owner;
        owner.host.stateHolder.playableStatus.observe(owner.lifecycleOwner, new ObserverAdapter(0, new DispatchAdapter(1, this.owner, PositionObserver.class, "onPlayableStatusChanged", "onPlayableStatusChanged(Lno/midedex/api/RequestStatus;)V", 0, 14)));
        return Unit.INSTANCE;
    }
}
