/*
 * Koin module that builds the app's HTTP clients and API service singletons. Two OkHttpClient
 * singletons are registered under PLAIN and AUTHORIZED qualifiers; they differ only in that
 * AUTHORIZED also runs StreamingSessionInterceptor. The six createWebService services use the
 * AUTHORIZED client, and each is then wrapped in an ApiWrapper registered under its own qualifier.
 * Prestart, EPG and ABSOLUTE_API objects come from an AbsoluteRetrofit resolved from the container
 * instead.
 */
package no.midedex.api

import java.util.concurrent.TimeUnit
import no.midedex.api.connectivity.ConnectivityManager
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.interceptors.AppSessionIdProvider
import no.midedex.api.interceptors.ConnectivityInterceptor
import no.midedex.api.interceptors.IAppSessionIdProvider
import no.midedex.api.interceptors.IInstallationIdProvider
import no.midedex.api.interceptors.InstallationIdProvider
import no.midedex.api.interceptors.StreamingSessionInterceptor
import no.midedex.api.oauth.UserAppDataRepository
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.bind
import org.koin.dsl.module

val apiModule = module {
    single {
        OkHttpClient.Builder()
    }

    single(qualifier = Qualifiers.PLAIN) {
        val apiInterceptor = get<ApiInterceptor>()
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // BODY level logs request and response headers and bodies.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        val connectivityInterceptor = get<ConnectivityInterceptor>()

        // OkHttp runs application interceptors in the order they are added, so the connectivity
        // interceptor sees each request first and the API interceptor after it. Each 5-second
        // timeout applies to its own phase, not to the whole call.
        val okHttpBuilder = OkHttpClient()
            .newBuilder()
            .addInterceptor(connectivityInterceptor)
            .addInterceptor(apiInterceptor)
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5,TimeUnit.SECONDS)
            .writeTimeout(5,TimeUnit.SECONDS)

        // Only beta or debug builds get the logging interceptor, added last so it logs requests
        // after earlier interceptors have changed them. The cache is also set to none.
        if(MIDEDEX_BETA || MIDEDEX_DEBUG){
            okHttpBuilder.addInterceptor(httpLoggingInterceptor)
                .cache(null)
        }

        okHttpBuilder.build()
    }

    single(qualifier = Qualifiers.AUTHORIZED) {
        val apiInterceptor = get<ApiInterceptor>()
        val streamingSessionInterceptor = get<StreamingSessionInterceptor>()
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        val connectivityInterceptor = get<ConnectivityInterceptor>()

        val okHttpBuilder = OkHttpClient()
            .newBuilder()
            .addInterceptor(connectivityInterceptor)
            .addInterceptor(streamingSessionInterceptor)
            .addInterceptor(apiInterceptor)
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .writeTimeout(5,TimeUnit.SECONDS)

        if (MIDEDEX_BETA || MIDEDEX_DEBUG) {
            okHttpBuilder
                .addInterceptor(loggingInterceptor)
                .cache(null)
        }

        okHttpBuilder.build()
    }

    single {
        UserAppDataRepository()
    }

    single {
        StreamingSessionInterceptor()
    }

    // The bind makes the same singleton resolvable through its interface type.
    single {
        InstallationIdProvider()
    } bind IInstallationIdProvider::class

    single {
        ConnectivityManager()
    } bind IConnectivityManager::class

    single {
        ConnectivityInterceptor()
    }

    single(qualifier = Qualifiers.ABSOLUTE_API) { get<AbsoluteRetrofit>().createAbsoluteRetrofit() }

    single { AppSessionIdProvider() } bind IAppSessionIdProvider::class

    single {
        // The string names the service for createWebService. The client is the AUTHORIZED one, so
        // these calls pass through StreamingSessionInterceptor.
        createWebService<ContentLayoutApi>("content-layout-1", get(Qualifiers.AUTHORIZED), get())
    }

    single(qualifier = Qualifiers.CONTENT_LAYOUT_API) {
        // The wrapper reuses the unqualified ContentLayoutApi singleton above and is keyed by the
        // qualifier's value string. The pairs below follow the same pattern.
        ApiWrapper(Qualifiers.CONTENT_LAYOUT_API.value, get<ContentLayoutApi>(), get())
    }

    single { createWebService<ChannelApi>("channel-2", get(Qualifiers.AUTHORIZED), get()) }

    single(qualifier = Qualifiers.CHANNEL_API) {
        ApiWrapper(Qualifiers.CHANNEL_API.value, get<ChannelApi>(), get())
    }

    single { createWebService<MyListApi>("my-list-1", get(Qualifiers.AUTHORIZED), get()) }

    single(qualifier = Qualifiers.MY_LIST_API) {
        ApiWrapper(Qualifiers.MY_LIST_API.value, get<MyListApi>(), get())
    }

    single {
        createWebService<ContentSearchApi>("content-search-api-1", get(Qualifiers.AUTHORIZED), get())
    }

    single(qualifier = Qualifiers.CONTENT_SEARCH_API) {
        ApiWrapper(Qualifiers.CONTENT_SEARCH_API.value, get<ContentSearchApi>(), get())
    }

    // These come from AbsoluteRetrofit rather than createWebService, so no ApiWrapper is
    // registered for them.
    single(qualifier = Qualifiers.PRESTART_INFO_API) {
        get<AbsoluteRetrofit>().createPrestartInfoApi()
    }

    single(qualifier = Qualifiers.EPG_API) {
        get<AbsoluteRetrofit>().createEpgApi()
    }

    single {
        createWebService<TitleApi>("title-2", get(Qualifiers.AUTHORIZED), get())
    }

    single(qualifier = Qualifiers.TITLE_API) {
        ApiWrapper(Qualifiers.TITLE_API.value, get<TitleApi>(), get())
    }

    single {
        createWebService<TVODApi>("tvod-1", get(Qualifiers.AUTHORIZED), get())
    }

    single(qualifier = Qualifiers.TVOD_API) {
        ApiWrapper(Qualifiers.TVOD_API.value, get<TVODApi>(), get())
    }
}
