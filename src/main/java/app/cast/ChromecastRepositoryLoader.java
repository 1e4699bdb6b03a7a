/*
 * Coroutine body that issues one request through the repository's apiWrapper, labelled
 * "ChromecastRepository", with a ChannelLoader built from tag, and returns whatever get returns.
 */
package app.cast;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ChromecastRepositoryLoader extends SuspendLambda implements Function2 {
    public final ChromecastRepository repository;
    public final String tag;

    public ChromecastRepositoryLoader(final ChromecastRepository repository, final String tag, final Continuation continuationCallback) {
        super(2, continuationCallback);
        this.repository = repository;
        this.tag = tag;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuationCallback) {
        // The scope argument is not kept; repository and tag are copied into the new instance.
        return new ChromecastRepositoryLoader(this.repository, this.tag, continuationCallback);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Each invoke creates a new instance and runs it immediately with Unit as the resume
        // value.
        return ((ChromecastRepositoryLoader)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ac.a_2.O(o);
        return this.repository.apiWrapper.get("ChromecastRepository", new ChannelLoader(this.tag));
    }
}
