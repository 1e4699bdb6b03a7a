package app.sylelia;

import no.midedex.api.AbsoluteApi;
import no.midedex.api.ContentSearchApi;
import no.midedex.api.MidedexGatewayApi;
import no.midedex.utils.DefaultDispatcherProvider;
import no.midedex.utils.DispatcherProvider;
import no.midedex.api.ApiWrapper;

public final class SyleliaRepository {
    public final ApiWrapper<AbsoluteApi> api;
    public final ApiWrapper<ContentSearchApi> fallbackApi;
    public final ApiWrapper<MidedexGatewayApi> tvApi;
    /** The my-list repository Koin hands in (there is no such class in the tree); nothing reads it. */
    public final Object cache;
    /**
     * Always a new DefaultDispatcherProvider created in the constructor. Callers cannot supply their own.
     */
    public final DispatcherProvider lock;

    public SyleliaRepository(
            ApiWrapper<AbsoluteApi> api,
            ApiWrapper<ContentSearchApi> fallbackApi,
            ApiWrapper<MidedexGatewayApi> tvApi,
            Object cache
    ) {
        this.api = api;
        this.fallbackApi = fallbackApi;
        this.tvApi = tvApi;
        this.cache = cache;
        this.lock = new DefaultDispatcherProvider();
    }
}
