/*
 * Builds the app's dependencies for Koin: each instance holds one integer kind, and invoke picks
 * the matching branch, builds that object and resolves its collaborators from the given scope.
 * Objects are therefore built only when Koin resolves them. Branches depend on each other through
 * the scope: the CastPlaybackController from kind 8 is used by kinds 6, 10 and 12, and several
 * branches need an IApplicationIdProvider such as the one from kind 13. Only kinds 23 to 27 use
 * the call's parameters.
 */
package app.startup

import android.content.Context
import android.os.Build
import app.analytics.AnalyticsTracker
import app.analytics.FirebaseEventTracker
import app.auth.AuthenticatorSetup
import app.bindings.CastBinding
import app.bindings.DeviceInfoHolder
import app.cast.CastPlaybackController
import app.cast.CastViewModel
import app.cast.ChromecastRepository
import app.cast.ChromecastSetup
import app.config.ConfigProvider
import app.dialog.AvailabilityObserver
import app.home.MenuNavigationAction
import app.home.SwimlaneActionResolver
import app.launchdarkly.FeatureFlagViewModel
import app.playback.CastHelper
import app.swimlane.action.AssetClickHandler
import app.swimlane.action.ChannelAssetAction
import app.swimlane.action.CoverPageAssetAction
import app.swimlane.action.PageLinkAssetAction
import app.time.AlarmScheduler
import app.time.Clock
import com.launchdarkly.sdk.android.F_2
import no.midedex.api.EndpointDiscoveryApi
import no.midedex.api.IAuthenticator
import no.midedex.api.Qualifiers
import no.midedex.api.createApiMoshiInstance
import no.midedex.api.interceptors.ApplicationIdProvider
import no.midedex.api.interceptors.CodecChecker
import no.midedex.api.interceptors.DefaultMideDexHeadersInterceptor
import no.midedex.api.interceptors.IAppSessionIdProvider
import no.midedex.api.interceptors.IApplicationIdProvider
import no.midedex.api.interceptors.ICapabilitiesProvider
import no.midedex.api.interceptors.ICodecChecker
import no.midedex.api.interceptors.IInstallationIdProvider
import no.midedex.api.interceptors.IUserAgentProvider
import no.midedex.api.interceptors.StreamingCapabilitiesProvider
import no.midedex.api.interceptors.UserAgentInterceptor
import no.midedex.api.interceptors.UserAgentProvider
import no.midedex.api.oauth.UserAppDataRepository
import no.midedex.app.authentication.MobileAuthenticator
import no.midedex.utils.preferenceStorage.PreferenceStorageDatabase
import no.midedex.wss.WSSDeviceInfo
import no.midedex.wss.WSSDeviceType
import no.midedex.wss.provideWssClient
import no.midedex.wss.provideWssConnection
import no.midedex.wss.provideWssMessageHandler
import no.midedex.wss.provideWssSession
import no.midedex.wss.provideWssStateStore
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Acts as a Koin definition function, so one class with a different kind per definition can stand
 * in for many separate lambdas.
 */
class ModuleDefinitionFactory(val kind: Int) : (Scope, ParametersHolder) -> Any? {

    /**
     * Each call runs exactly one branch and returns a new object. Whether Koin reuses it is
     * decided where the definition is registered. A scope.get for a type with no registered
     * definition throws a Koin resolution exception instead of returning null.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = when (kind) {
        0 -> {
            // EndpointDiscoveryApi built on the plain-qualified OkHttpClient
            val client = scope.get<OkHttpClient>(Qualifiers.PLAIN, null)
            // A new Moshi instance is created on every resolution of kind 0 and is used only by
            // this Retrofit's JSON converter.
            val moshi = createApiMoshiInstance()
            // Retrofit rejects a base URL that does not end in a slash, so the trailing slash must
            // stay if the address changes.
            Retrofit.Builder()
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .baseUrl("https://endpointdiscovery.api.demoplay.example/")
                .build()
                .create(EndpointDiscoveryApi::class.java)
        }
        1 -> Clock()
        2 -> SwimlaneActionResolver()
        3 -> StreamingCapabilitiesProvider(scope.get<ICodecChecker>())
        4 -> ChannelAssetAction(scope.get<AnalyticsTracker>())
        5 -> PageLinkAssetAction(scope.get<AnalyticsTracker>())
        // Resolving this handler also resolves a CastPlaybackController, and through kind 8 that
        // pulls in nine more dependencies.
        6 -> AssetClickHandler(
            scope.get<AnalyticsTracker>(),
            scope.get<MobileAuthenticator>(),
            scope.get<CastPlaybackController>(),
            scope.get<PreferenceStorageDatabase>(),
        )
        7 -> MenuNavigationAction(scope.get<AnalyticsTracker>())
        // All nine arguments are resolved in the order written. The first unresolvable one aborts
        // the whole construction.
        8 -> CastPlaybackController(
            scope.get<CastHelper>(),
            scope.get<CastViewModel>(),
            scope.get<AlarmScheduler>(),
            scope.get<IAppSessionIdProvider>(),
            scope.get<AnalyticsTracker>(),
            scope.get<IAuthenticator>(),
            scope.get<PreferenceStorageDatabase>(),
            scope.get<ChromecastSetup>(),
            scope.get<ChromecastRepository>(),
        )
        9 -> CoverPageAssetAction(scope.get<AnalyticsTracker>())
        // androidContext() needs Koin to have been started with an Android context, otherwise
        // resolution of this kind fails.
        10 -> CastBinding(scope.androidContext(), scope.get<CastPlaybackController>())
        11 -> CastHelper()
        12 -> AvailabilityObserver(scope.get<CastPlaybackController>())
        // F_2.S() is evaluated each time this kind is resolved, not once per process.
        13 -> ApplicationIdProvider("Demoplay", "AndroidKotlin", F_2.S())
        // The three arguments are read from DeviceInfoHolder and CastDefaults when this kind is
        // resolved.
        14 -> ChromecastSetup(DeviceInfoHolder.deviceInfo, CastDefaults.liveWindow, CastDefaults.liveDelay)
        // The OS release string is read at construction, and the other values are constants.
        15 -> UserAgentProvider(
            scope.get<IApplicationIdProvider>(),
            20940000,
            Build.VERSION.RELEASE,
            "com.demoplaymobile",
        )
        16 -> CodecChecker()
        17 -> AuthenticatorSetup(
            AuthConfig.AUTH_PARAMS,
            scope.get<IApplicationIdProvider>(),
            scope.get<IAppSessionIdProvider>(),
            scope.get<IInstallationIdProvider>(),
        )
        // The device label joins brand and model with one space. For example, BRAND "google" and
        // MODEL "Pixel 7" give "google Pixel 7".
        18 -> WSSDeviceInfo(
            "com.demoplaymobile",
            F_2.S(),
            WSSDeviceType.Mobile,
            "${Build.BRAND} ${Build.MODEL}",
            Build.VERSION.RELEASE,
        )
        // All four providers must resolve before any request can use this interceptor.
        19 -> DefaultMideDexHeadersInterceptor(
            scope.get<IApplicationIdProvider>(),
            scope.get<IAppSessionIdProvider>(),
            scope.get<IInstallationIdProvider>(),
            scope.get<ICapabilitiesProvider>(),
        )
        20 -> FirebaseEventTracker(scope.androidContext())
        21 -> UserAgentInterceptor(scope.get<IUserAgentProvider>())
        22 -> MobileAuthenticator(
            scope.get<Context>(),
            scope.get<UserAppDataRepository>(),
            scope.get<AuthenticatorSetup>(),
            scope.get<AnalyticsTracker>(),
        )
        // These five providers get both the scope and the parameters, so values passed at the get
        // call site reach them.
        23 -> provideWssClient(scope, parameters)
        24 -> provideWssConnection(scope, parameters)
        25 -> provideWssSession(scope, parameters)
        26 -> provideWssMessageHandler(scope, parameters)
        27 -> provideWssStateStore(scope, parameters)
        // Any kind not matched above, including negative numbers and numbers above 28, falls
        // through to the else branch and yields a FeatureFlagViewModel.
        28 -> ConfigProvider(0)
        else -> FeatureFlagViewModel(0)
    }
}
