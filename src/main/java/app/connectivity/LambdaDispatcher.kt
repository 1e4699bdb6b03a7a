/*
 * Routes one generic function call to one of many small bodies, picked by the integer given at
 * construction, so a single class can stand in for lambdas that read fields, build list keys,
 * shift calendars, map request states or fill Koin modules. An instance holds no state besides its
 * selector, though some bodies read global objects such as TvComposables and Logger, and two
 * mutate the Calendar passed in. The module-filling bodies pair Koin registrations with
 * AppDefinitions and NetworkDefinitions built from an index and cast to Definition, so the module
 * must be passed through the matching selector before those types can be resolved. Every branch
 * casts its argument to the type it expects, so a caller must pair each selector with the right
 * argument type and cast the result back itself.
 */
package app.connectivity

import app.analytics.AnalyticsTracker
import android.content.Context
import android.widget.ImageView
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.mediarouter.app.MediaRouteButton
import app.core.TwoValues
import app.dialog.AvailabilityObserver
import app.playback.CastHelper
import app.tv.ui.TvComposables
import apphopping.AppHoppingKeys
import apphopping.AppHoppingRepository
import apphopping.AppHoppingService
import apphopping.AppHoppingStorage
import apphopping.AppHoppingViewModel
import apphopping.DefaultAppHoppingService
import config.ConfigRepository
import consent.ConsentManager
import content.ContentCache
import content.ContentRepository
import content.ContentService
import app.push.ContentViewModel
import contracts.ApiClient
import contracts.CatalogApi
import contracts.EpgApi
import contracts.SearchApi
import contracts.SwimlaneApi
import contracts.UserApi
import daos.ContentDao
import daos.PreferencesDao
import datasources.CatalogDataSource
import datasources.EpgDataSource
import datasources.SearchDataSource
import datasources.SwimlaneDataSource
import definitions.AppDefinitions
import definitions.CapturedLambdas
import entitlements.EntitlementRepository
import favorites.FavoritesRepository
import featureflags.DefaultFeatureFlags
import featureflags.FeatureFlags
import history.WatchHistoryRepository
import http.HttpCacheProvider
import http.HttpClientProvider
import http.HttpRequestFactory
import imagerequest.RequestDisposable
import imageutil.ViewRequests
import app.logging.Logger
import messaging.DefaultMessageRepository
import messaging.MessageRepository
import messagingui.MessagesViewModel
import mylist.MyListRepository
import mylist.MyListViewModel
import networkmodule.NetworkDefinitions
import networkmodule.NetworkQualifiers
import networkstate.DefaultNetworkMonitor
import networkstate.NetworkMonitor
import no.midedex.api.EndpointDiscovery
import no.midedex.api.EndpointDiscoveryApi
import no.midedex.api.IAuthenticator
import no.midedex.api.RequestStatus
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.interceptors.ApplicationIdProvider
import no.midedex.api.interceptors.CodecChecker
import no.midedex.api.interceptors.DefaultMideDexHeadersInterceptor
import no.midedex.api.interceptors.IApplicationIdProvider
import no.midedex.api.interceptors.ICapabilitiesProvider
import no.midedex.api.interceptors.ICodecChecker
import no.midedex.api.interceptors.IUserAgentProvider
import no.midedex.api.interceptors.StreamingCapabilitiesProvider
import no.midedex.api.interceptors.UserAgentInterceptor
import no.midedex.api.interceptors.UserAgentProvider
import no.midedex.api.models.PrestartInfo
import no.midedex.api.models.card.Card
import no.midedex.api.models.card.ISchedule
import no.midedex.api.models.card.ScheduledBehavior
import no.midedex.api.models.card.acceptAll
import no.midedex.api.models.card.hasKnownTarget
import no.midedex.api.models.epg.Program
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.epg.TVChannelShallow
import no.midedex.api.models.supercoverpage.Season
import no.midedex.api.models.swimlane.SwimlaneShallow
import no.midedex.api.models.title.Title
import no.midedex.app.authentication.MobileAuthenticator
import no.midedex.chromecast.models.Playable.Live
import no.midedex.chromecast.models.Playable.VOD
import no.midedex.database.Database
import no.midedex.utils.preferenceStorage.PreferenceStorageDatabase
import no.midedex.utils.preferenceStorage.StringListPreferenceStorage
import no.midedex.wss.WSSDeviceInfo
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import persistence.DatabaseProvider
import playerconfig.PlayerConfiguration
import profiles.ProfileRepository
import search.SearchViewModel
import session.DefaultSessionProvider
import session.SessionProvider
import settings.SettingsRepository
import settings.SettingsStore
import settingsui.SettingsViewModel
import tokens.DefaultTokenStore
import tokens.TokenStore
import java.util.Calendar

/**
 * A function whose behavior is chosen by [selector]; each selector is a separate lambda body.
 */
class LambdaDispatcher(@JvmField val selector: Int) : (Any?) -> Any? {

    /**
     * Dispatches on selector. A wrong argument type for the chosen branch throws at the cast
     * instead of returning null, and the result is typed Any?, so callers must cast it back to
     * what that branch produces.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any?): Any? {
        return when (selector) {
            // A null or non-Season argument fails the cast; there is no fallback value.
            4 -> (param as Season).defaultSelected

            // Ignores param entirely and returns an empty list.
            6 -> emptyList<Any>()

            15 -> DTOModel.quoteProperty(param as String)

            25 -> CastHelper(CapturedLambdas(param as TwoValues<*, *>, 14))

            // Wraps the Title as a playable VOD item; selector 11 below does the same for live
            // channels.
            12 -> VOD(param as Title)

            // Fills the given Koin module with the app-hopping graph: storage and repository as
            // single, so one shared instance per container, and the view model as factory, so each
            // resolution builds a new one. It returns Unit because only the module's side effect
            // matters.
            10 -> {
                val module = param as Module
                module.single<AppHoppingStorage>(definition = AppDefinitions(1) as Definition<AppHoppingStorage>)
                module.single<AppHoppingRepository>(definition = AppDefinitions(2) as Definition<AppHoppingRepository>)
                module.factory<AppHoppingViewModel>(definition = AppDefinitions(3) as Definition<AppHoppingViewModel>)
                Unit
            }

            // Registers the database and both DAOs as singles, so every consumer shares one
            // Database instance within the container.
            13 -> {
                val module = param as Module
                module.single<Database>(definition = AppDefinitions(4) as Definition<Database>)
                module.single<DatabaseProvider>(definition = AppDefinitions(5) as Definition<DatabaseProvider>)
                module.single<ContentDao>(definition = AppDefinitions(6) as Definition<ContentDao>)
                module.single<PreferencesDao>(definition = AppDefinitions(7) as Definition<PreferencesDao>)
                Unit
            }

            // Registers the core networking and app graph. Each index passed to AppDefinitions or
            // NetworkDefinitions must match the type it is registered under, because the generic
            // cast is unchecked and a mismatch surfaces only when Koin first resolves that type.
            18 -> {
                val module = param as Module
                module.single<PlayerConfiguration>(definition = AppDefinitions(22) as Definition<PlayerConfiguration>)
                // Registered under NetworkQualifiers.primary, so only lookups that name this
                // qualifier receive this provider.
                module.single<HttpClientProvider>(
                    qualifier = NetworkQualifiers.primary,
                    definition = AppDefinitions(14) as Definition<HttpClientProvider>
                )
                module.single<HttpCacheProvider>(definition = AppDefinitions(26) as Definition<HttpCacheProvider>)
                module.single<ContentRepository>(definition = NetworkDefinitions(8) as Definition<ContentRepository>)
                module.single<FavoritesRepository>(definition = NetworkDefinitions(10) as Definition<FavoritesRepository>)
                module.single<ProfileRepository>(definition = NetworkDefinitions(11) as Definition<ProfileRepository>)
                module.single<EntitlementRepository>(definition = NetworkDefinitions(12) as Definition<EntitlementRepository>)
                // bind adds IApplicationIdProvider as a secondary type, so asking for either the
                // class or the interface returns the same single instance; the following binds
                // work the same way.
                module.single<ApplicationIdProvider>(
                    definition = NetworkDefinitions(13) as Definition<ApplicationIdProvider>
                ) bind IApplicationIdProvider::class
                module.single<UserAgentProvider>(
                    definition = NetworkDefinitions(15) as Definition<UserAgentProvider>
                ) bind IUserAgentProvider::class
                module.single<CodecChecker>(
                    definition = NetworkDefinitions(16) as Definition<CodecChecker>
                ) bind ICodecChecker::class
                module.single<StreamingCapabilitiesProvider>(
                    definition = NetworkDefinitions(3) as Definition<StreamingCapabilitiesProvider>
                ) bind ICapabilitiesProvider::class
                module.single<ContentCache>(definition = NetworkDefinitions(14) as Definition<ContentCache>)
                module.single<ConfigRepository>(definition = NetworkDefinitions(17) as Definition<ConfigRepository>)
                module.single<WSSDeviceInfo>(definition = NetworkDefinitions(18) as Definition<WSSDeviceInfo>)
                module.single<DefaultMideDexHeadersInterceptor>(
                    definition = NetworkDefinitions(19) as Definition<DefaultMideDexHeadersInterceptor>
                )
                module.single<DefaultTokenStore>(
                    definition = NetworkDefinitions(20) as Definition<DefaultTokenStore>
                ) bind TokenStore::class
                module.single<UserAgentInterceptor>(definition = NetworkDefinitions(21) as Definition<UserAgentInterceptor>)
                // binds registers every class in the array as a secondary type of this one single.
                module.single<MobileAuthenticator>(
                    definition = NetworkDefinitions(22) as Definition<MobileAuthenticator>
                ) binds arrayOf(IAuthenticator::class, MobileAuthenticator::class)
                module.single<PreferenceStorageDatabase>(
                    definition = AppDefinitions(12) as Definition<PreferenceStorageDatabase>
                )
                module.single<StringListPreferenceStorage>(
                    definition = AppDefinitions(13) as Definition<StringListPreferenceStorage>
                )
                module.single<AnalyticsTracker>(definition = AppDefinitions(15) as Definition<AnalyticsTracker>)
                module.single<DefaultSessionProvider>(
                    definition = AppDefinitions(16) as Definition<DefaultSessionProvider>
                ) bind SessionProvider::class
                module.single<DefaultNetworkMonitor>(
                    definition = AppDefinitions(17) as Definition<DefaultNetworkMonitor>
                ) bind NetworkMonitor::class
                module.single<DefaultAppHoppingService>(
                    definition = AppDefinitions(18) as Definition<DefaultAppHoppingService>
                ) bind AppHoppingService::class
                module.single<WatchHistoryRepository>(definition = AppDefinitions(19) as Definition<WatchHistoryRepository>)
                // The view models and the request factory from here down are factories, so each
                // injection gets a fresh object, while the services and data sources below stay
                // shared singles.
                module.factory<ContentViewModel>(definition = AppDefinitions(20) as Definition<ContentViewModel>)
                module.factory<HttpRequestFactory>(definition = AppDefinitions(21) as Definition<HttpRequestFactory>)
                module.factory<SearchViewModel>(definition = AppDefinitions(23) as Definition<SearchViewModel>)
                module.factory<MyListViewModel>(definition = AppDefinitions(24) as Definition<MyListViewModel>)
                module.factory<AppVersionViewModel>(definition = AppDefinitions(25) as Definition<AppVersionViewModel>)
                module.single<ContentService>(definition = AppDefinitions(27) as Definition<ContentService>)
                module.single<MyListRepository>(definition = AppDefinitions(28) as Definition<MyListRepository>)
                module.single<EndpointDiscovery>(definition = AppDefinitions(29) as Definition<EndpointDiscovery>)
                module.single<EndpointDiscoveryApi>(definition = NetworkDefinitions(0) as Definition<EndpointDiscoveryApi>)
                module.single<DefaultFeatureFlags>(
                    definition = NetworkDefinitions(1) as Definition<DefaultFeatureFlags>
                ) bind FeatureFlags::class
                module.single<ApiClient>(definition = NetworkDefinitions(2) as Definition<ApiClient>)
                // Each data source is also reachable through its Api interface, so code asking for
                // CatalogApi, EpgApi, SearchApi or SwimlaneApi gets the same single data-source
                // instance.
                module.single<CatalogDataSource>(
                    definition = NetworkDefinitions(4) as Definition<CatalogDataSource>
                ) bind CatalogApi::class
                module.single<EpgDataSource>(
                    definition = NetworkDefinitions(5) as Definition<EpgDataSource>
                ) bind EpgApi::class
                module.single<SearchDataSource>(
                    definition = NetworkDefinitions(6) as Definition<SearchDataSource>
                ) bind SearchApi::class
                module.single<UserApi>(definition = NetworkDefinitions(7) as Definition<UserApi>)
                module.single<SwimlaneDataSource>(
                    definition = NetworkDefinitions(9) as Definition<SwimlaneDataSource>
                ) bind SwimlaneApi::class
                Unit
            }

            17 -> acceptAll(param as ISchedule)

            16 -> hasKnownTarget(param as ScheduledBehavior)

            // Reads a field of SeasonPage; selector 2 reads page from the same type.
            1 -> (param as app.sylelia.SeasonPage).label

            2 -> (param as app.sylelia.SeasonPage).page

            28 -> (param as SwimlaneShallow).id

            // Adds the messaging graph: the repository is a single reachable as MessageRepository,
            // and the view model is a factory.
            27 -> {
                val module = param as Module
                module.single<DefaultMessageRepository>(
                    definition = NetworkDefinitions(28) as Definition<DefaultMessageRepository>
                ) bind MessageRepository::class
                module.factory<MessagesViewModel>(definition = NetworkDefinitions(29) as Definition<MessagesViewModel>)
                Unit
            }

            3 -> (param as Card).id

            11 -> Live(param as TVChannel)

            // Reads the shared span from TvComposables at call time instead of from param. require
            // throws IllegalArgumentException when it is 0 or negative, so ListSpan never receives
            // a non-positive span.
            8 -> {
                val span = TvComposables.span
                require(span > 0) { "The span value should be higher than 0" }
                app.tv.ui.TvComposables.ListSpan(span)
            }

            // Moves the given Calendar forward 30 minutes in place and returns Unit. Calendar.add
            // carries into larger fields, so 23:45 becomes 00:15 on the following day.
            26 -> {
                (param as Calendar).add(Calendar.MINUTE, 30)
                Unit
            }

            // Advances the Calendar by one day in place. add also rolls the year, so 31 December
            // moves to 1 January of the next year.
            19 -> {
                (param as Calendar).add(Calendar.DAY_OF_YEAR, 1)
                Unit
            }

            // Builds the migration list that copies app-hopping values out of the
            // SharedPreferences file named apphopping-storage. Only names drawn from
            // AppHoppingKeys.all are migrated, and toSet collapses any duplicate names.
            9 -> {
                val context = param as Context
                val keyNames = AppHoppingKeys.all.values.map { it.name }
                listOf(SharedPreferencesMigration(context, "apphopping-storage", keyNames.toSet()))
            }

            // Ignores param and always returns true.
            5 -> true

            // Registers the settings graph; the view model is a factory, and the repository, store
            // and consent manager are shared singles.
            14 -> {
                val module = param as Module
                module.factory<SettingsViewModel>(definition = AppDefinitions(8) as Definition<SettingsViewModel>)
                module.single<SettingsRepository>(definition = AppDefinitions(9) as Definition<SettingsRepository>)
                module.single<SettingsStore>(definition = AppDefinitions(10) as Definition<SettingsStore>)
                module.single<ConsentManager>(definition = AppDefinitions(11) as Definition<ConsentManager>)
                Unit
            }

            // Reports whether a RequestDisposable should count as done. Kind 0 targets an
            // AvailabilityObserver and yields true when it is not available. Any other kind
            // targets an ImageView and yields true when this disposable is no longer the current
            // one in the view's request holder.
            7 -> {
                val pair = param as RequestDisposable
                when (pair.kind) {
                    0 -> !((pair.target as AvailabilityObserver).isAvailable())
                    else -> {
                        val holder = ViewRequests.requestManager(pair.target as ImageView)
                        // The identity check runs under the holder's lock, so it sees a consistent
                        // currentDisposable when other code updates it while holding the same
                        // lock.
                        synchronized(holder) { pair !== holder.currentDisposable }
                    }
                }
            }

            // Builds a list key for a program.
            22 -> {
                val card = param as Program
                // A program without a card falls back to its own hashCode, and a null title prints
                // as null, so card id 7 with no title gives card-7-null.
                val id = card.card?.id ?: card.hashCode()
                val title = card.card?.title
                "card-$id-$title"
            }

            // Maps a prestart request status onto an app-version state. Initial and Loading both
            // mean loading, NoInternet and Error map directly, and Success decides between
            // supported and unsupported.
            0 -> {
                val status = param as RequestStatus<*>
                when {
                    status == RequestStatus.Initial || status == RequestStatus.Loading -> AppVersionLoading
                    status == RequestStatus.NoInternet -> AppVersionNoInternet
                    status is RequestStatus.Success -> {
                        // The cast assumes Success carries a List. firstOrNull keeps an empty list
                        // from throwing, and the empty case is treated as supported.
                        val data = status.data as List<*>
                        val info = data.firstOrNull() as PrestartInfo?
                        if (info != null) {
                            val minSupportedVersion = info.minSupportedVersion
                            // Unsupported only when a minimum is present and exceeds 20940000 as a
                            // Long. For example, 20950000 gives unsupported, while exactly
                            // 20940000 or a null minimum falls through to supported.
                            if (minSupportedVersion != null && minSupportedVersion.toLong() > 20940000) {
                                Logger.instance.log("AppVersion is not supported")
                                // Returns straight out of invoke from inside the when. It re-reads
                                // the first element, which is the same non-null info checked
                                // above.
                                return AppVersionUnsupported((status.data as List<*>).first() as PrestartInfo)
                            }
                        }
                        Logger.instance.log("AppVersion is supported")
                        AppVersionSupported
                    }
                    status is RequestStatus.Error -> AppVersionError(status.throwable)
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // A fixed key that ignores param, so every call yields the same string.
            20 -> "inline-details-card"

            // Builds a key for a channel placeholder.
            21 -> {
                val shallow = param as TVChannelShallow
                "channel-placeholder-" + shallow.channelId + "-" + shallow.serviceName
            }

            // Builds a key for a real channel. The different prefixes keep placeholder and real
            // keys apart for the same channel: channelId 5 and serviceName x give
            // channel-placeholder-5-x and channel-5-x.
            23 -> {
                val shallow = param as TVChannelShallow
                "channel-" + shallow.channelId + "-" + shallow.serviceName
            }

            // The argument must be an Int, or the cast fails before the helper runs.
            24 -> androidx.compose.runtime.l.h(param as Int, "time-bar-")

            else -> {
                // Every selector not matched above, including negative values and any above 28,
                // ends here and requires a Context. The button is created with a null attribute
                // set.
                val context = param as Context
                MediaRouteButton(context, null)
            }
        }
    }
}
