/*
 * Coroutine body that, when run, removes every currentPosition observer registered with the
 * owner's lifecycleOwner, undoing CurrentPositionSubscriber. Observers tied to other lifecycle
 * owners stay.
 */
package app.cast;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CurrentPositionUnsubscriber extends SuspendLambda implements Function2 {

    public final PositionObserver owner;

    public CurrentPositionUnsubscriber(final PositionObserver owner, final Continuation continuationCallback) {
        super(2, continuationCallback);
        this.owner = owner;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuationCallback) {
        // The scope argument is not kept; the new instance shares only the owner.
        return new CurrentPositionUnsubscriber(this.owner, continuationCallback);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Each invoke builds a fresh instance and runs it at once with Unit.
        return ((CurrentPositionUnsubscriber)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ac.a_2.O(o);
        // This removes all observers under this lifecycle owner, not only the one
        // CurrentPositionSubscriber added.
        this.owner.host.stateHolder.currentPosition.removeObservers(this.owner.lifecycleOwner);
        return Unit.INSTANCE;
    }
}
