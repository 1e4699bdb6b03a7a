package app.sylelia;

import app.factory.DefaultFactory;
import app.mylist.channels.ChannelRepository;
import no.midedex.utils.DispatcherProvider;
import no.midedex.api.ApiWrapper;

public final class SyleliaRepository {
    public final ApiWrapper api;
    public final ApiWrapper fallbackApi;
    public final ApiWrapper tvApi;
    public final ChannelRepository cache;
    /**
     * Always a new DefaultFactory(19) created in the constructor. Callers cannot supply their own.
     */
    public final DispatcherProvider lock;

    public SyleliaRepository(
            ApiWrapper api,
            ApiWrapper fallbackApi,
            ApiWrapper tvApi,
            ChannelRepository cache
    ) {
        this.api = api;
        this.fallbackApi = fallbackApi;
        this.tvApi = tvApi;
        this.cache = cache;
        this.lock = new DefaultFactory(19);
    }
}
