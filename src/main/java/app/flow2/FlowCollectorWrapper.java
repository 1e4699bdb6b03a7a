/*
 * Emitter that turns each emitted value into a send on the channel of the producer it wraps.
 */
package app.flow2;

import app.channel.ProducerCoroutine;
import app.channel.ProducerScope;
import kotlin.Unit;
import app.coroutines.ContinuationCallback;
import app.flow.Emitter;
import coroutines.CoroutineSingletons;

public final class FlowCollectorWrapper implements Emitter {
    public final ProducerScope source;

    public FlowCollectorWrapper(final ProducerScope source) {
        this.source = source;
    }

    @Override
    public final Object emit(final Object o, final ContinuationCallback continuationCallback) {
        // The source must be a ProducerCoroutine or this cast throws. Note that send takes the
        // continuation first and the value second.
        final Object result = ((ProducerCoroutine) this.source).channel.send(continuationCallback, o);
        // If the send suspends, the marker is returned so the emitter suspends too. Otherwise the
        // result is Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
