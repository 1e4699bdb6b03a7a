/*
 * Pairs the ApiWrapper that the loader coroutines call with a DispatcherProvider built in the
 * constructor as a DefaultFactory(19).
 */
package app.cast;

import app.factory.DefaultFactory;
import no.midedex.utils.DispatcherProvider;

import no.midedex.api.ApiWrapper;

public final class ChromecastRepository {
    public final ApiWrapper apiWrapper;
    public final DispatcherProvider cache;

    public ChromecastRepository(final ApiWrapper apiWrapper) {
        final DefaultFactory cast = new DefaultFactory(19);
        this.apiWrapper = apiWrapper;
        this.cache = cast;
    }
}
