/*
 * Sets up the app's HTTP stack as a Koin module. A shared OkHttp builder carries the connectivity,
 * header, user-agent, streaming-session and error interceptors. It is built into a plain client
 * and into an authorized client that also adds an authorization interceptor. Each Retrofit service
 * is created from one of those clients, usually together with a resource id that a
 * ResourceInterceptor receives along with EndpointDiscovery. Many services are also registered a
 * second time inside an ApiWrapper under a qualifier, paired with the connectivity manager, and
 * every service uses the same Moshi configuration.
 */
package no.midedex.api

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date
import java.util.concurrent.TimeUnit
import no.midedex.api.connectivity.ConnectivityManager
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.interceptors.AppSessionIdProvider
import no.midedex.api.interceptors.AuthorizationInterceptor
import no.midedex.api.interceptors.ConnectivityInterceptor
import no.midedex.api.interceptors.DefaultMideDexHeadersInterceptor
import no.midedex.api.interceptors.HttpResponseErrorInterceptor
import no.midedex.api.interceptors.IAppSessionIdProvider
import no.midedex.api.interceptors.IInstallationIdProvider
import no.midedex.api.interceptors.InstallationIdProvider
import no.midedex.api.interceptors.ResourceInterceptor
import no.midedex.api.interceptors.StreamingSessionInterceptor
import no.midedex.api.interceptors.UserAgentInterceptor
import no.midedex.api.models.card.BehaviorState
import no.midedex.api.models.card.BehaviorTarget
import no.midedex.api.models.supercoverpage.ProviderVariantBehavior
import no.midedex.api.models.supercoverpage.ProviderVariantState
import no.midedex.api.models.supercoverpage.ThumbRating
import no.midedex.api.oauth.UserAppDataRepository
import no.midedex.api.time.ClockUtil
import no.midedex.api.time.TimeApi
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

private val apiModule = module {
	// Registered under the bare OkHttpClient.Builder type with no qualifier, so both client
	// definitions below resolve this one builder instance and share its timeouts and interceptor
	// chain.
	single {
		val client = createPlainOkHttpClientBuilder(
			get<ConnectivityInterceptor>(),
			get<DefaultMideDexHeadersInterceptor>(),
			get<UserAgentInterceptor>(),
			get<StreamingSessionInterceptor>()
		)
		client
	}
	// Builds the shared builder unchanged. Below, only the time service and the prestart-info
	// service use this client, so their requests pass through no authorization interceptor.
	single<OkHttpClient>(Qualifiers.PLAIN) {
		createPlainOkHttpClient(
			get<OkHttpClient.Builder>()
		)
	}
	// Needs an IAuthenticator to be defined elsewhere in the graph; if none is registered,
	// resolving this client fails at its first use.
	single<OkHttpClient>(Qualifiers.AUTHORIZED) {
		createAuthorizedOkHttpClient(
			get<OkHttpClient.Builder>(),
			get<IAuthenticator>()
		)
	}
	single {
		UserAppDataRepository(
			androidContext(),
			get()
		)
	}
	single {
		val streamingSessionInterceptor = StreamingSessionInterceptor()
		streamingSessionInterceptor
	}
	single {
		val installationIdProvider = InstallationIdProvider(
			get<UserAppDataRepository>()
		)
		installationIdProvider

	} bind IInstallationIdProvider::class
	// Passes the application context, so this singleton holds no reference to a shorter-lived
	// context.
	single {
		ConnectivityManager(androidContext().applicationContext)
	} bind IConnectivityManager::class
	single {
		val connectivityInterceptor = ConnectivityInterceptor(
			get<IConnectivityManager>()
		)
		connectivityInterceptor
	}
	single<TimeApi> {
		createWebService(
			"time-1",
			get<OkHttpClient>(Qualifiers.PLAIN),
			get<EndpointDiscovery>()
		)
	}
	// The string is handed to ResourceInterceptor together with EndpointDiscovery. The Retrofit
	// base URL in that overload is fixed, so telling these services apart depends on this id
	// rather than on the base URL.
	single<MidedexGatewayApi> {
		createWebService(
			"midedex-gateway-1",
			get<OkHttpClient>(Qualifiers.AUTHORIZED),
			get<EndpointDiscovery>()
		)
	}
	single<MyListApi> {
		createWebService(
			"my-list-1",
			get<OkHttpClient>(Qualifiers.AUTHORIZED),
			get<EndpointDiscovery>()
		)
	}
	single<ClientApi> {
		createWebService(
			"client-api-2",
			get<OkHttpClient>(Qualifiers.AUTHORIZED),
			get<EndpointDiscovery>()
		)
	}
	single<ContentLayoutApi> {
		createWebService(
			"content-layout-1",
			get<OkHttpClient>(Qualifiers.AUTHORIZED),
			get<EndpointDiscovery>()
		)
	}
	single<ChannelApi> {
		createWebService(
			"channel-2",
			get<OkHttpClient>(Qualifiers.AUTHORIZED),
			get<EndpointDiscovery>()
		)
	}
	single<ContentSearchApi> {
		createWebService(
			"content-search-api-1",
			get<OkHttpClient>(Qualifiers.AUTHORIZED),
			get<EndpointDiscovery>()
		)
	}
	single<TitleApi> {
		createWebService(
			"title-2",
			get<OkHttpClient>(Qualifiers.AUTHORIZED),
			get<EndpointDiscovery>()
		)
	}
	single<ProfilePinApi> {
		createWebService(
			"profile-pin-2",
			get<OkHttpClient>(Qualifiers.AUTHORIZED),
			get<EndpointDiscovery>()
		)
	}
	single<TVODApi> {
		createWebService(
			"tvod-1",
			get<OkHttpClient>(Qualifiers.AUTHORIZED),
			get<EndpointDiscovery>()
		)
	}
	single<ViaplayAppHoppingApi> {
		createWebService(
			"apphoppingcustomeractivation-viaplay-1",
			get<OkHttpClient>(Qualifiers.AUTHORIZED),
			get<EndpointDiscovery>()
		)
	}
	// ClockUtil depends on the TimeApi above, which uses the plain client. Its second argument's
	// type is inferred from the constructor.
	single {
		ClockUtil(
			get<TimeApi>(),
			get()
		)

	}
	single<InAppMessageApi> {
		createWebService(
			"in-app-message-1",
			get<OkHttpClient>(Qualifiers.AUTHORIZED),
			get<EndpointDiscovery>()
		)
	}
	single<StrimGatewayApi> {
		createWebService(
			"strim-gateway-1",
			get<OkHttpClient>(Qualifiers.AUTHORIZED),
			get<EndpointDiscovery>()
		)
	}
	// Built with the overload that takes no resource id, so no ResourceInterceptor is added and
	// requests rely on that overload's fixed base URL. It is not registered on its own, only
	// inside this wrapper.
	single(Qualifiers.ABSOLUTE_API) {
		ApiWrapper(
			Qualifiers.ABSOLUTE_API.value,
			createWebService<AbsoluteApi>(get<OkHttpClient>(Qualifiers.AUTHORIZED)),
			get<IConnectivityManager>()
		)
	}
	// Each wrapper takes the qualifier's value as its name, the same service singleton that the
	// unqualified definition returns, and the connectivity manager. Consumers must request it with
	// the matching qualifier.
	single(Qualifiers.MY_LIST_API) {
		ApiWrapper(
			Qualifiers.MY_LIST_API.value,
			get<MyListApi>(),
			get<IConnectivityManager>()
		)
	}
	single(Qualifiers.CLIENT_API) {
		ApiWrapper(
			Qualifiers.CLIENT_API.value,
			get<ClientApi>(),
			get<IConnectivityManager>()
		)
	}
	single(Qualifiers.CHANNEL_API) {
		ApiWrapper(
			Qualifiers.CHANNEL_API.value,
			get<ChannelApi>(),
			get<IConnectivityManager>()
		)
	}
	single(Qualifiers.CONTENT_SEARCH_API) {
		ApiWrapper(
			Qualifiers.CONTENT_SEARCH_API.value,
			get<ContentSearchApi>(),
			get<IConnectivityManager>()
		)
	}
	single(Qualifiers.CONTENT_LAYOUT_API) {
		ApiWrapper(
			Qualifiers.CONTENT_LAYOUT_API.value,
			get<ContentLayoutApi>(),
			get<IConnectivityManager>()
		)
	}
	// PrestartInfoApi exists only inside this wrapper and, unlike the other wrapped services, is
	// created here on the plain client.
	single(Qualifiers.PRESTART_INFO_API) {
		ApiWrapper(
			Qualifiers.PRESTART_INFO_API.value,
			createWebService<PrestartInfoApi>(
				"app-supported-versions-2",
				get<OkHttpClient>(Qualifiers.PLAIN),
				get<EndpointDiscovery>()
			),
			get<IConnectivityManager>()
		)
	}
	single(Qualifiers.TITLE_API) {
		ApiWrapper(
			Qualifiers.TITLE_API.value,
			get<TitleApi>(),
			get<IConnectivityManager>()
		)
	}
	single(Qualifiers.PROFILE_PIN_API) {
		ApiWrapper(
			Qualifiers.PROFILE_PIN_API.value,
			get<ProfilePinApi>(),
			get<IConnectivityManager>()
		)
	}
	single(Qualifiers.TVOD_API) {
		ApiWrapper(
			Qualifiers.TVOD_API.value,
			get<TVODApi>(),
			get<IConnectivityManager>()
		)
	}
	single(Qualifiers.VIAPLAY_API) {
		ApiWrapper(
			Qualifiers.VIAPLAY_API.value,
			get<ViaplayAppHoppingApi>(),
			get<IConnectivityManager>()
		)
	}
	single(Qualifiers.IN_APP_API) {
		ApiWrapper(
			Qualifiers.IN_APP_API.value,
			get<InAppMessageApi>(),
			get<IConnectivityManager>()
		)
	}
	single(Qualifiers.MIDEDEX_GATEWAY_API) {
		ApiWrapper(
			Qualifiers.MIDEDEX_GATEWAY_API.value,
			get<MidedexGatewayApi>(),
			get<IConnectivityManager>()
		)
	}
	single(Qualifiers.STRIM_GATEWAY_API) {
		ApiWrapper(
			Qualifiers.STRIM_GATEWAY_API.value,
			get<StrimGatewayApi>(),
			get<IConnectivityManager>()
		)
	}
	single {
		val appSessionIdProvider = AppSessionIdProvider()
		appSessionIdProvider
	} bind IAppSessionIdProvider::class
}

/**
 * Application interceptors run in the order they are added, so the connectivity interceptor sees
 * each request first and the error interceptor sits closest to the network. Interceptors added to
 * derived clients later, such as the authorization and resource interceptors, run after all of
 * these.
 */
fun createPlainOkHttpClientBuilder(
	connectivityInterceptor: ConnectivityInterceptor,
	defaultMideDexHeadersInterceptor: DefaultMideDexHeadersInterceptor,
	userAgentInterceptor: UserAgentInterceptor,
	streamingSessionInterceptor: StreamingSessionInterceptor
): OkHttpClient.Builder =
	OkHttpClient.Builder().apply {
		// Connect and read timeouts are 10 seconds each; the write timeout keeps OkHttp's default.
		connectTimeout(10, TimeUnit.SECONDS)
		readTimeout(10, TimeUnit.SECONDS)
		addInterceptor(connectivityInterceptor)
		addInterceptor(defaultMideDexHeadersInterceptor)
		addInterceptor(userAgentInterceptor)
		addInterceptor(streamingSessionInterceptor)
		// A new instance is made on every call, while the other four interceptors come from the
		// graph.
		addInterceptor(HttpResponseErrorInterceptor())
	}

fun createPlainOkHttpClient(httpClientBuilder: OkHttpClient.Builder): OkHttpClient =
	httpClientBuilder.build()

fun createAuthorizedOkHttpClient(
	httpClientBuilder: OkHttpClient.Builder,
	authenticator: IAuthenticator
): OkHttpClient {
	val authorizationInterceptor = AuthorizationInterceptor(authenticator)
	// Builds a separate client so the shared builder is left without the authorization interceptor
	return httpClientBuilder
		.build()
		.newBuilder()
		.addInterceptor(authorizationInterceptor)
		.build()
}

/**
 * The parameter is a built client despite its name. newBuilder keeps the source client's
 * interceptors and settings and adds a resource interceptor for this service only, so the shared
 * client is not changed.
 */
inline fun <reified API> createWebService(
	resourceId: String,
	httpClientBuilder: OkHttpClient,
	endpointDiscovery: EndpointDiscovery
): API {
	val httpClientBuilderWithResourceId =
		httpClientBuilder
			.newBuilder()
			.addInterceptor(ResourceInterceptor(endpointDiscovery, resourceId))
			.build()

	// Each call makes its own Moshi instance with the same adapters.
	val moshi = createApiMoshiInstance()

	return Retrofit.Builder()
		.baseUrl("https://missing-resourceid.streaming.example")
		.client(httpClientBuilderWithResourceId)
		.addConverterFactory(MoshiConverterFactory.create(moshi))
		.build()
		.create(API::class.java)
}

/**
 * With url left null the fixed default base URL is used. Callers here pass only a client, so the
 * default always applies.
 */
inline fun <reified T> createWebService(
	okHttpClient: OkHttpClient,
	url: String? = null
): T {
	val moshi = createApiMoshiInstance()

	val retrofit = Retrofit.Builder().apply {
		client(okHttpClient)
		addConverterFactory(MoshiConverterFactory.create(moshi))
		if (url != null)
			baseUrl(url)
		else
			baseUrl("https://streaming.example")
	}.build()

	return retrofit.create(T::class.java)
}

/**
 * Dates are read as RFC 3339, and nullSafe turns a JSON null into a null Date. The enum adapters
 * with withUnknownFallback map any string the enum lacks to the given constant; for example, an
 * unrecognised thumb rating becomes ThumbRating.Undefined instead of failing the whole response.
 * ProviderVariantBehavior has no fallback, so an unrecognised value makes Moshi throw a
 * JsonDataException.
 */
fun createApiMoshiInstance(): Moshi {
	return Moshi.Builder().apply {
		add(
			Date::class.java, Rfc3339DateJsonAdapter().nullSafe()
		)
		add(
			BehaviorTarget::class.java,
			EnumJsonAdapter.create(BehaviorTarget::class.java).withUnknownFallback(BehaviorTarget.Unknown)
		)
		add(
			BehaviorState::class.java,
			EnumJsonAdapter.create(BehaviorState::class.java).withUnknownFallback(BehaviorState.Default)
		)
		add(
			ProviderVariantState::class.java,
			EnumJsonAdapter.create(ProviderVariantState::class.java).withUnknownFallback(ProviderVariantState.Default)
		)
		add(
			ProviderVariantBehavior::class.java,
			EnumJsonAdapter.create(ProviderVariantBehavior::class.java)
		)
		add(
			ThumbRating::class.java,
			EnumJsonAdapter.create(ThumbRating::class.java).withUnknownFallback(ThumbRating.Undefined)
		)
	}.build()
}

/**
 * Exposes the private module so it can be loaded into Koin; the definitions are only resolved when
 * requested.
 */
fun getApiModule(): Module =
	apiModule
