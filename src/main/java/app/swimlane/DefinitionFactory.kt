/*
 * Builds the objects that a set of Koin dependency modules hand out, using one function class
 * whose fixed integer kind decides what each call returns. Apart from kind 0, every branch casts
 * its first argument to Scope and its second to ParametersHolder. Each then passes a class, and
 * for ApiWrapper also a Qualifiers value, to calls on that scope to get constructor arguments.
 * Several outputs are the inputs of others: kinds 9, 10 and 6 construct the ProgramStore,
 * RemoteSource and TransactionRunner types that kind 11's EpgRepository takes, and kind 21
 * constructs the player.PlayerViewModel that kind 14 wraps. Kind 0 maps an Int and a
 * SwimlaneShallow to that swimlane's id, and any kind outside 0 to 28 falls to the
 * EndpointDiscovery branch.
 */
package app.swimlane

import android.content.Context
import app.analytics.AnalyticsTracker
import app.cast.CastViewModel
import app.cast.ChromecastRepository
import app.channel.ChannelSelector
import app.connectivity.AccountViewModel
import app.card.ChannelGuideViewModel
import app.database.migration.DatabaseMigration
import app.database.migration.DatabaseMigrations
import app.epg.ChannelRepository
import app.epg.TransactionRunner
import app.epg2.EpgRepository
import app.evtetix.ExternalAssetLauncher
import app.evtetix.EvteTixPreferenceStorage
import app.evtetix.ExternalServiceViewModel
import app.evtetix.ForMobileLinkMapper
import app.evtetix.LinkMapper
import app.pin.ViewUtils
import app.push.ContentManager
import app.push.ContentViewModel
import app.session.UserSession
import app.startup.DefaultQualifier
import app.time.AlarmScheduler
import app.time.PlayerType
import app.widget.WidgetPreferenceStorage
import data.epg.ProgramStore
import data.epg.RemoteSource
import gb.player.PlayerData
import player.PlaybackSource
import player.PlayerSwitcher
import player.PlayerViewModel
import app.player2.SearchRepository
import G6.f_2
import M7.E_2
import M7.H_2
import M7.J_2
import com.launchdarkly.sdk.android.F_2
import java.util.Date
import no.midedex.api.ApiWrapper
import no.midedex.api.EndpointDiscovery
import no.midedex.api.EndpointDiscoveryApi
import no.midedex.api.IAuthenticator
import no.midedex.api.Qualifiers
import no.midedex.api.interceptors.StreamingSessionInterceptor
import no.midedex.api.interceptors.UserAgentProvider
import no.midedex.api.models.swimlane.SwimlaneShallow
import no.midedex.api.oauth.UserAppDataRepository
import no.midedex.database.Database
import no.midedex.utils.preferenceStorage.PreferenceStorageDatabase
import no.midedex.utils.preferenceStorage.StringListPreferenceStorage
import no.midedex.wss.WSSClient
import notification.NotificationHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import permission.PermissionChecker
import app.compose3.u0_2

// Definition lambdas of the dependency modules, selected by [kind].
class DefinitionFactory(val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * Dispatches on kind alone, and the arguments are cast without any prior check, so wrongly
     * typed arguments throw a ClassCastException and a null one throws a NullPointerException. The
     * result is typed Any?, so callers cast it to whatever their kind produces. Branches that call
     * a constructor give a fresh instance on every call, while kind 18 returns the same object
     * each time.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 takes a different argument pair from the rest: p1 must be an Int and p2 a
                // SwimlaneShallow, and the value returned is that swimlane's id.
                val n = p1 as Int
                val line = p2 as SwimlaneShallow
                line.id
            }
            1 -> {
                // Both casts run before anything is built, so a null or wrongly typed p1 or p2
                // fails here rather than inside a constructor.
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                // The ApiWrapper call passes Qualifiers.ABSOLUTE_API, while the Context and
                // AnalyticsTracker calls pass null as their first argument.
                ExternalAssetLauncher(
                    context = scope.a(null, null, Context::class) as Context,
                    tracker = scope.a(null, null, AnalyticsTracker::class) as AnalyticsTracker,
                    apiWrapper = scope.a(Qualifiers.ABSOLUTE_API, null, ApiWrapper::class) as ApiWrapper
                )
            }
            2 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                // Kinds 2, 12, 13 and 19 all build a preference storage from a context and the
                // same mapper expression f_2(19). They differ only in which class is constructed
                // and in how the context is obtained.
                EvteTixPreferenceStorage(
                    context = scope.a(null, null, Context::class) as Context,
                    mapper = f_2(19)
                )
            }
            3 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                // The launcher and preference storage passed here are the types that kinds 1 and 2
                // construct. The LinkMapper argument is cast to LinkMapper, and kind 18 returns
                // the ForMobileLinkMapper object.
                ExternalServiceViewModel(
                    application = u0_2.s(scope),
                    authenticator = scope.a(null, null, IAuthenticator::class) as IAuthenticator,
                    linkMapper = scope.a(null, null, LinkMapper::class) as LinkMapper,
                    linkPlay = scope.a(null, null, ExternalAssetLauncher::class) as ExternalAssetLauncher,
                    preferenceStorage = scope.a(null, null, EvteTixPreferenceStorage::class) as EvteTixPreferenceStorage
                )
            }
            4 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                // The database is built for Database::class.java under the name "database".
                // Everything in the apply block runs on the builder before b() is called on it, so
                // all migration calls have already happened by then.
                ViewUtils.buildRoomDatabase(
                    context = u0_2.s(scope),
                    klass = Database::class.java,
                    name = "database"
                ).apply {
                    // The DatabaseMigration, built around the value that u0_2.t(scope) gives, is
                    // added to d before any of the numbered migrations.
                    d.add(DatabaseMigration(u0_2.t(scope)))
                    // The sixteen DatabaseMigrations constants are passed one per call, in
                    // ascending order from MIGRATION_1 to MIGRATION_16.
                    a(DatabaseMigrations.MIGRATION_1)
                    a(DatabaseMigrations.MIGRATION_2)
                    a(DatabaseMigrations.MIGRATION_3)
                    a(DatabaseMigrations.MIGRATION_4)
                    a(DatabaseMigrations.MIGRATION_5)
                    a(DatabaseMigrations.MIGRATION_6)
                    a(DatabaseMigrations.MIGRATION_7)
                    a(DatabaseMigrations.MIGRATION_8)
                    a(DatabaseMigrations.MIGRATION_9)
                    a(DatabaseMigrations.MIGRATION_10)
                    a(DatabaseMigrations.MIGRATION_11)
                    a(DatabaseMigrations.MIGRATION_12)
                    a(DatabaseMigrations.MIGRATION_13)
                    a(DatabaseMigrations.MIGRATION_14)
                    a(DatabaseMigrations.MIGRATION_15)
                    a(DatabaseMigrations.MIGRATION_16)
                }.b()
            }
            5 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                // The apply block runs on the E_2 instance before that instance reaches H_2, so
                // the b call for Date::class.java has already run when H_2 receives it.
                H_2(E_2(0).apply {
                    b(Date::class.java, J_2(9).nullSafe())
                })
            }
            6 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                val database = scope.a(null, null, Database::class) as Database
                // Kind 6 returns this new TransactionRunner, which is the type that kind 11 passes
                // as txRunner.
                val transactionRunner = TransactionRunner()
                database.transactionDao()
                transactionRunner
            }
            7 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                // ChannelRepository takes the ApiWrapper requested with Qualifiers.CHANNEL_API,
                // the same qualifier that kinds 15 and 28 use for their apiWrapper, plus the
                // Database.
                ChannelRepository(
                    apiWrapper = scope.a(Qualifiers.CHANNEL_API, null, ApiWrapper::class) as ApiWrapper,
                    db = scope.a(null, null, Database::class) as Database
                )
            }
            8 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                // The EpgRepository comes from the type that kind 11 builds and the
                // ChannelRepository from kind 7. Kinds 8, 11, 14 and 17 all take an
                // AlarmScheduler.
                ChannelGuideViewModel(
                    epgRepository = scope.a(null, null, EpgRepository::class) as EpgRepository,
                    channelRepository = scope.a(null, null, ChannelRepository::class) as ChannelRepository,
                    alarmScheduler = scope.a(null, null, AlarmScheduler::class) as AlarmScheduler
                )
            }
            9 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                ProgramStore(
                    db = scope.a(null, null, Database::class) as Database
                )
            }
            10 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                // Both arguments are ApiWrapper, told apart only by Qualifiers.ABSOLUTE_API and
                // Qualifiers.CONTENT_SEARCH_API, so swapping them would still compile. Kind 23
                // passes the same pair, in the same order, to SearchRepository.
                RemoteSource(
                    apiWrapper = scope.a(Qualifiers.ABSOLUTE_API, null, ApiWrapper::class) as ApiWrapper,
                    searchApiWrapper = scope.a(Qualifiers.CONTENT_SEARCH_API, null, ApiWrapper::class) as ApiWrapper
                )
            }
            11 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                // The class is written with its full package here, but it is the same
                // app.epg2.EpgRepository that is imported and that kind 8 asks for.
                app.epg2.EpgRepository(
                    programStore = scope.a(null, null, ProgramStore::class) as ProgramStore,
                    remoteSource = scope.a(null, null, RemoteSource::class) as RemoteSource,
                    txRunner = scope.a(null, null, TransactionRunner::class) as TransactionRunner,
                    alarmScheduler = scope.a(null, null, AlarmScheduler::class) as AlarmScheduler
                )
            }
            12 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                // This branch and kinds 13, 16 and 17 take their context from u0_2.t(scope). Kinds
                // 3 and 4 use u0_2.s(scope), and kinds 1, 2 and 19 use the Context call on the
                // scope.
                PreferenceStorageDatabase(
                    context = u0_2.t(scope),
                    mapper = f_2(19)
                )
            }
            13 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                StringListPreferenceStorage(
                    context = u0_2.t(scope),
                    mapper = f_2(19)
                )
            }
            14 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                // Two PlayerViewModel classes meet here, both written with their packages:
                // app.playback2.PlayerViewModel is built around the player.PlayerViewModel that
                // kind 21 constructs. It also takes the PreferenceStorageDatabase type of kind 12
                // and the PlayerData type of kind 22.
                app.playback2.PlayerViewModel(
                    playerViewModel = scope.a(null, null, player.PlayerViewModel::class) as player.PlayerViewModel,
                    preferenceStorage = scope.a(null, null, PreferenceStorageDatabase::class) as PreferenceStorageDatabase,
                    streamingSessionInterceptor = scope.a(null, null, StreamingSessionInterceptor::class) as StreamingSessionInterceptor,
                    apiWrapper = scope.a(Qualifiers.ABSOLUTE_API, null, ApiWrapper::class) as ApiWrapper,
                    wssApiClient = scope.a(null, null, WSSClient::class) as WSSClient,
                    tracker = scope.a(null, null, AnalyticsTracker::class) as AnalyticsTracker,
                    alarmScheduler = scope.a(null, null, AlarmScheduler::class) as AlarmScheduler,
                    authenticator = scope.a(null, null, IAuthenticator::class) as IAuthenticator,
                    playerData = scope.a(null, null, PlayerData::class) as PlayerData,
                    userAgentProvider = scope.a(null, null, UserAgentProvider::class) as UserAgentProvider
                )
            }
            15 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                // ChannelSelector pairs the CHANNEL_API wrapper with the PreferenceStorageDatabase
                // type that kind 12 constructs.
                ChannelSelector(
                    apiWrapper = scope.a(Qualifiers.CHANNEL_API, null, ApiWrapper::class) as ApiWrapper,
                    preferenceStorage = scope.a(null, null, PreferenceStorageDatabase::class) as PreferenceStorageDatabase
                )
            }
            16 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                PermissionChecker(
                    context = u0_2.t(scope)
                )
            }
            17 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                NotificationHelper(
                    context = u0_2.t(scope),
                    alarmScheduler = scope.a(null, null, AlarmScheduler::class) as AlarmScheduler
                )
            }
            18 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                // ForMobileLinkMapper is referenced without a constructor call, so every
                // invocation of kind 18 returns the same object rather than a new one.
                ForMobileLinkMapper
            }
            19 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                WidgetPreferenceStorage(
                    context = scope.a(null, null, Context::class) as Context,
                    mapper = f_2(19)
                )
            }
            20 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                // CastViewModel needs nothing from the scope, yet p1 and p2 are still cast first,
                // so wrong arguments fail here just as they do in the other branches.
                CastViewModel()
            }
            21 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                PlayerViewModel(
                    apiWrapper = scope.a(Qualifiers.ABSOLUTE_API, null, ApiWrapper::class) as ApiWrapper
                )
            }
            22 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                // PlayerData gets its client from a direct call to F_2.S(), not from the scope.
                PlayerData(
                    client = F_2.S()
                )
            }
            23 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                SearchRepository(
                    apiWrapper = scope.a(Qualifiers.ABSOLUTE_API, null, ApiWrapper::class) as ApiWrapper,
                    searchApiWrapper = scope.a(Qualifiers.CONTENT_SEARCH_API, null, ApiWrapper::class) as ApiWrapper
                )
            }
            24 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                // ContentViewModel depends only on the ContentManager type that kind 28
                // constructs.
                ContentViewModel(
                    contentManager = scope.a(null, null, ContentManager::class) as ContentManager
                )
            }
            25 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                AccountViewModel(
                    userSession = scope.a(null, null, UserSession::class) as UserSession,
                    authenticator = scope.a(null, null, IAuthenticator::class) as IAuthenticator,
                    userAppDataRepository = scope.a(null, null, UserAppDataRepository::class) as UserAppDataRepository
                )
            }
            26 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                // The default and both list entries come from three separate calls, each passing
                // DefaultQualifier and PlaybackSource::class. The list keeps PlayerType.Default
                // first and PlayerType.Media3 second.
                PlayerSwitcher(
                    default = scope.a(DefaultQualifier, null, PlaybackSource::class) as PlaybackSource,
                    platformDefault = listOf(PlayerType.Default to scope.a(DefaultQualifier, null, PlaybackSource::class), PlayerType.Media3 to scope.a(DefaultQualifier, null, PlaybackSource::class))
                )
            }
            27 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                ChromecastRepository(
                    apiWrapper = scope.a(Qualifiers.ABSOLUTE_API, null, ApiWrapper::class) as ApiWrapper
                )
            }
            28 -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                // The four ApiWrapper arguments differ only by qualifier, passed in parameter
                // order as CHANNEL_API, CLIENT_API, CONTENT_SEARCH_API and TITLE_API. Each
                // argument must keep its own qualifier, because any order would still compile.
                ContentManager(
                    apiWrapper = scope.a(Qualifiers.CHANNEL_API, null, ApiWrapper::class) as ApiWrapper,
                    apiClientWrapper = scope.a(Qualifiers.CLIENT_API, null, ApiWrapper::class) as ApiWrapper,
                    searchApiWrapper = scope.a(Qualifiers.CONTENT_SEARCH_API, null, ApiWrapper::class) as ApiWrapper,
                    titleApiWrapper = scope.a(Qualifiers.TITLE_API, null, ApiWrapper::class) as ApiWrapper
                )
            }
            else -> {
                val scope = p1 as Scope
                val definitionContext = p2 as ParametersHolder
                // Any kind not matched above, such as 29 or -1, lands here and builds
                // EndpointDiscovery with the literal env "prod".
                EndpointDiscovery(
                    endpointDiscoveryApi = scope.a(null, null, EndpointDiscoveryApi::class) as EndpointDiscoveryApi,
                    env = "prod"
                )
            }
        }
    }
}
