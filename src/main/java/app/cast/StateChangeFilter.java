/*
 * Coroutine predicate that answers whether the value it is created with differs from the expected
 * CastConnectionState. The comparison is by reference, which for enum constants is the same as
 * equality.
 */
package app.cast;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import no.midedex.chromecast.models.CastConnectionState;

public final class StateChangeFilter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final CastConnectionState expected;

    public StateChangeFilter(final CastConnectionState expected, final Continuation continuationCallback) {
        super(2, continuationCallback);
        this.expected = expected;
    }

    @Override
    public final Continuation create(final Object value, final Continuation type) {
        final StateChangeFilter continuationCallback = new StateChangeFilter(this.expected, type);
        // The value is stored on the new instance so invokeSuspend can test it; each invoke makes
        // its own instance, so calls do not share a value.
        continuationCallback.value = value;
        return continuationCallback;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((StateChangeFilter)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // A failed Result passed in is rethrown here; otherwise the resume value is ignored.
        kotlin.ResultKt.throwOnFailure(o);
        // With expected CONNECTED: value CONNECTING gives true, value CONNECTED gives false, and a
        // null value gives true.
        return this.value != this.expected;
    }
}
