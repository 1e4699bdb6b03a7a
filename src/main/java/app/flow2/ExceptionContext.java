/*
 * CoroutineContext that carries a Throwable next to a wrapped context. Every context operation
 * goes to the wrapped context, so cause can only be reached by code that holds this type.
 */
package app.flow2;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function2;

public final class ExceptionContext implements CoroutineContext {
    public final Throwable cause;
    public final CoroutineContext context;

    public ExceptionContext(final CoroutineContext context, final Throwable cause) {
        this.cause = cause;
        this.context = context;
    }

    @Override
    public final CoroutineContext plus(final CoroutineContext coroutineContext) {
        // The result comes from the wrapped context, so neither plus nor minusKey keeps cause or
        // this wrapper.
        return this.context.plus(coroutineContext);
    }

    @Override
    public final Object fold(final Object o, final Function2 suspendFunction2) {
        return this.context.fold(o, suspendFunction2);
    }

    @Override
    public final CoroutineContext minusKey(final Key key) {
        return this.context.minusKey(key);
    }

    @Override
    public final Element get(final Key key) {
        return this.context.get(key);
    }
}
