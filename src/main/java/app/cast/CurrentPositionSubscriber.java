/*
 * Coroutine body that, when run, registers the owning PositionObserver on its host stateHolder's
 * currentPosition LiveData, routing each change to onCurrentPositionChanged.
 * CurrentPositionUnsubscriber removes this registration.
 */
package app.cast;

import app.callbacks.DispatchAdapter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CurrentPositionSubscriber extends SuspendLambda implements Function2 {

    public final PositionObserver owner;

    public CurrentPositionSubscriber(final PositionObserver owner, final Continuation continuationCallback) {
        super(2, continuationCallback);
        this.owner = owner;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuationCallback) {
        // The scope argument is not kept; the new instance shares only the owner.
        return new CurrentPositionSubscriber(this.owner, continuationCallback);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Each invoke builds a fresh instance and runs it at once with Unit.
        return ((CurrentPositionSubscriber)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ac.a_2.O(o);
        // Registered against owner.lifecycleOwner, so the same owner is the key
        // CurrentPositionUnsubscriber later uses to remove it.
        this.owner.host.stateHolder.currentPosition.observe(this.owner.lifecycleOwner, new ObserverAdapter(0, new DispatchAdapter(1, this.owner, PositionObserver.class, "onCurrentPositionChanged", "onCurrentPositionChanged(Lno/midedex/utils/Seconds;)V", 0, 12)));
        return Unit.INSTANCE;
    }
}
