/*
 * Builds the app's Koin dependency graph by filling a given Module with definitions for playback,
 * casting, request interceptors, authentication, local storage, repositories, swimlane click
 * actions and screen view models. AppModuleDefinition is itself a function from Module to Unit, so
 * calling it with a module applies every registration below to that module. Most entries hand
 * construction to a named definition object, while a few build the instance inline with get(),
 * where a qualifier picks one of several same-typed API instances. Koin resolves get() when an
 * instance is first built, not when it is registered, so the order of the lines below does not
 * decide what can depend on what. Many entries add bind so that a request for an interface returns
 * the same instance as a request for the concrete class.
 */
package no.midedex.app

import app.launchdarkly.FeatureFlagViewModel
import no.midedex.analytics.Analytics
import no.midedex.analytics.FirebaseAnalyticsWrapper
import no.midedex.api.ApiWrapper
import no.midedex.api.EndpointDiscovery
import no.midedex.api.EndpointDiscoveryApi
import no.midedex.api.IAuthenticator
import no.midedex.api.Qualifiers
import no.midedex.api.StrimGatewayApi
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
import no.midedex.api.oauth.AuthenticatorSetup
import no.midedex.app.authentication.MobileAuthenticator
import no.midedex.app.chromecast.expanded.CastButtonManager
import no.midedex.app.epgpage.EpgPageViewModel
import no.midedex.app.feedback.IFeedbackStorage
import no.midedex.app.feedback.LocalFeedbackStorage
import no.midedex.app.localplayer.PlayerViewModel
import no.midedex.app.push.PushRepository
import no.midedex.app.push.PushViewModel
import no.midedex.app.searchpage.SearchRepository
import no.midedex.app.searchpage.SearchViewModel
import no.midedex.app.searchpage.searchstorage.ISearchStorage
import no.midedex.app.searchpage.searchstorage.LocalSearchStorage
import no.midedex.app.startdialog.IStartDialogStorage
import no.midedex.app.startdialog.LocalStartDialogStorage
import no.midedex.app.startup.AppStartupViewModel
import no.midedex.app.utilities.GooglePlayServicesHandler
import no.midedex.app.version.UpdateAssistant
import no.midedex.app.version.versionstorage.IVersionStorage
import no.midedex.app.version.versionstorage.LocalVersionStorage
import no.midedex.app.widget.WidgetStoreRepository
import no.midedex.apphopping.ClientLinkConverter
import no.midedex.chromecast.Chromecast
import no.midedex.chromecast.ChromecastRepository
import no.midedex.chromecast.ChromecastSetup
import no.midedex.chromecast.ChromecastViewModel
import no.midedex.chromecast.utils.CastSdkHelper
import no.midedex.exoplayer.ExoPlayer
import no.midedex.exoplayer.ExoPlayerSetup
import no.midedex.exoplayer.SharedAudioCapabilities
import no.midedex.player.PlaybackViewModel
import no.midedex.player.Player
import no.midedex.ui.account.AccountViewModel
import no.midedex.ui.coverpage.CoverPageRepository
import no.midedex.ui.coverpage.CoverPageRepositoryImpl
import no.midedex.ui.coverpage.CoverPageViewModel
import no.midedex.ui.mylist.MyListViewModel
import no.midedex.ui.prestartinfo.PrestartInfoViewModel
import no.midedex.ui.relatedcontent.RelatedContentRepository
import no.midedex.ui.relatedcontent.RelatedContentViewModel
import no.midedex.ui.remoteconfig.FirebaseRemoteConfiguration
import no.midedex.ui.remoteconfig.RemoteConfigurationProvider
import no.midedex.ui.series.SeriesViewModel
import no.midedex.ui.startpage.MoreMenuViewModel
import no.midedex.ui.startpage.StartPageViewModel
import no.midedex.utils.Clock
import no.midedex.utils.IClock
import no.midedex.utils.preference_storage.SettingsRepository
import no.midedex.wss.WSSDeviceInfo

import org.koin.androidx.viewmodel.dsl.viewModel
import app.ui.card.ScheduleViewModel
import no.midedex.ui.compose.channelcoverpage.ChannelCoverPageViewModel
import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * Because this object implements (Module) -> Unit, invoke(module) is its only entry point, and
 * calling it again on another Module registers a fresh, independent set of definitions there.
 */
object AppModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        // run makes the module the receiver, so the single, viewModel and bind calls below
        // register on this module without naming it each time.
        module.run {
            // A single is built once, on first request, and the same instance is then shared by
            // every consumer in this Koin context.
            single<SharedAudioCapabilities>(definition = SharedAudioCapabilitiesFactory)
            // bind Player::class adds a second lookup key, so code that asks for Player gets this
            // one ExoPlayer instance rather than a second player.
            single<ExoPlayer>(definition = ExoPlayerFactory) bind Player::class

            single<Chromecast>(definition = ChromecastDefinition)
            single<CastSdkHelper>(definition = CastSdkHelperDefinition)
            single<GooglePlayServicesHandler>(definition = GooglePlayServicesHandlerDefinition)

            // Each of these four providers is registered under its concrete class and its
            // interface, and both keys return the same object, so a request for the interface
            // returns this one instance.
            single<ApplicationIdProvider>(definition = ApplicationIdProviderDefinition) bind IApplicationIdProvider::class
            single<UserAgentProvider>(definition = UserAgentProviderDefinition) bind IUserAgentProvider::class
            single<CodecChecker>(definition = CodecCheckerDefinition) bind ICodecChecker::class
            single<StreamingCapabilitiesProvider>(definition = StreamingCapabilitiesProviderDefinition) bind ICapabilitiesProvider::class
            single<ChromecastSetup>(definition = ChromecastSetupFactory)
            single<ExoPlayerSetup>(definition = ExoPlayerSetupFactory)

            single<AuthenticatorSetup>(definition = AuthenticatorSetupFactory)
            single<WSSDeviceInfo>(definition = WSSDeviceInfoFactory)
            single<DefaultMideDexHeadersInterceptor>(definition = DefaultMideDexHeadersInterceptorFactory)
            // Consumers that depend on Analytics receive the Firebase wrapper, and the wrapper is
            // still reachable by its own type.
            single<FirebaseAnalyticsWrapper>(definition = FirebaseAnalyticsWrapperFactory) bind Analytics::class
            single<UserAgentInterceptor>(definition = UserAgentInterceptorFactory)
            // With the IAuthenticator binding, requests for IAuthenticator and for
            // MobileAuthenticator both return the same authenticator object.
            single<MobileAuthenticator>(definition = MobileAuthenticatorFactory) bind IAuthenticator::class bind MobileAuthenticator::class
            single<SettingsRepository>(definition = SettingsRepositoryFactory)
            // The four Local*Storage entries follow one pattern: each concrete storage is also
            // reachable through its I*Storage interface, so consumers of the interface get this
            // one instance.
            single<LocalSearchStorage>(definition = LocalSearchStorageFactory) bind ISearchStorage::class
            single<LocalVersionStorage>(definition = LocalVersionStorageFactory) bind IVersionStorage::class
            single<LocalStartDialogStorage>(definition = LocalStartDialogStorageFactory) bind IStartDialogStorage::class
            single<LocalFeedbackStorage>(definition = LocalFeedbackStorageDefinition) bind IFeedbackStorage::class
            single<UpdateAssistant>(definition = UpdateAssistantDefinition)
            // The nested ForMobile type is the registered class, and the bind makes a plain
            // ClientLinkConverter request resolve to it as well.
            single<ClientLinkConverter.ForMobile>(definition = ClientLinkConverterDefinition) bind ClientLinkConverter::class
            single<WidgetStoreRepository>(definition = WidgetStoreRepositoryDefinition)


            // A viewModel definition, unlike a single, yields one instance per
            // ViewModelStoreOwner, and that instance is kept by the owner across configuration
            // changes.
            viewModel<ChromecastViewModel>(definition = ChromecastViewModelDefinition)
            viewModel<PlaybackViewModel>(definition = PlaybackViewModelDefinition)
            viewModel<StartPageViewModel>(definition = StartPageViewModelDefinition)
            viewModel<SeriesViewModel>(definition = SeriesViewModelDefinition)
            viewModel<CoverPageViewModel>(definition = CoverPageViewModelDefinition)
            viewModel<EpgPageViewModel>(definition = EpgPageViewModelDefinition)
            viewModel<SearchViewModel>(definition = SearchViewModelDefinition)
            viewModel<PlayerViewModel>(definition = PlayerViewModelDefinition)
            viewModel<RelatedContentViewModel>(definition = RelatedContentViewModelDefinition)
            viewModel<MyListViewModel>(definition = MyListViewModelDefinition)
            viewModel<PushViewModel>(definition = PushViewModelDefinition)
            // MainActivity's deep links: the first commit's content view model over its ContentManager.
            viewModel<app.push.ContentViewModel> { app.push.ContentViewModel(contentManager = get()) }
            viewModel<AccountViewModel>(definition = AccountViewModelDefinition)
            viewModel<PrestartInfoViewModel>(definition = PrestartInfoViewModelDefinition)
            viewModel<AppStartupViewModel>(definition = AppStartupViewModelDefinition)
            viewModel<MoreMenuViewModel>(definition = MoreMenuViewModelDefinition)
            viewModel<ScheduleViewModel>(definition = ScheduleViewModelDefinition)
            viewModel<ChannelCoverPageViewModel>(definition = ChannelCoverPageViewModelDefinition)
            // The activity's feature flags (LaunchDarkly), loaded once the user is known.
            viewModel<FeatureFlagViewModel> { FeatureFlagViewModel() }
            // Koin keys definitions by class, so these fully qualified app.* view models are
            // separate entries from same-named classes in other packages, such as PlayerViewModel
            // at 119 against app.mylist.channels.PlayerViewModel at 135.
            viewModel<app.swimlane2.SwimlaneViewModel>(definition = SwimlaneViewModelDefinition)
            viewModel<app.card.actions.StyleProvider>(definition = StyleProviderDefinition)
            viewModel<app.mylist.channels.PlayerViewModel>(definition = MyListPlayerViewModelDefinition)
            viewModel<app.swimlane.PageViewModel>(definition = PageViewModelDefinition)
            // The search page of the first commit (SearchPage, nav tvSearchPage): its multi-search results page.
            viewModel<app.search.SearchViewModel> { app.search.SearchViewModel(get()) }
            // The cover page's rentals (app.di.ModuleDefinition's case 20 names it TvodViewModel).
            viewModel<app.tornetro.TVODViewModel> { app.tornetro.TVODViewModel(get(Qualifiers.TVOD_API)) }


            // The repositories from here on are singletons, so cached state inside them is shared
            // across all screens and view models that inject them.
            single<ChromecastRepository>(definition = ChromecastRepositoryDefinition)
            // The live programme list of the cast controller (CastLivePrograms).
            single<core.ProgramRepository> { core.ProgramRepository(get(Qualifiers.CHANNEL_API)) }
            // CoverPageRepositoryImpl is registered under its own class and bound to
            // CoverPageRepository, so a request for the CoverPageRepository interface returns this
            // one instance.
            single<CoverPageRepositoryImpl>(definition = CoverPageRepositoryImplDefinition) bind CoverPageRepository::class
            single<RelatedContentRepository>(definition = RelatedContentRepositoryDefinition)
            single<SearchRepository>(definition = SearchRepositoryDefinition)
            // This app.search.SearchRepository is a different key from SearchRepository on the
            // line above, and it is built from the API registered under CONTENT_SEARCH_API.
            single<app.search.SearchRepository> { app.search.SearchRepository(get(Qualifiers.CONTENT_SEARCH_API)) }
            single<PushRepository>(definition = PushRepositoryDefinition)
            // ContentManager gets four differently qualified APIs, and each get(...) fills its
            // constructor argument by position, so swapping two qualifiers would pass the wrong
            // API without a compile error; if a qualified definition is absent, resolution fails
            // when ContentManager is first requested.
            single<app.push.ContentManager> {
                app.push.ContentManager(get(Qualifiers.CHANNEL_API), get(Qualifiers.CLIENT_API), get(Qualifiers.CONTENT_SEARCH_API), get(Qualifiers.TITLE_API))
            }
            // Swimlane, list and card repositories and the asset click actions below are each
            // built once and shared.
            single<app.repository.SwimlaneRepository>(definition = SwimlaneRepositoryDefinition)
            single<app.mylist.channels.MyListRepository>(definition = MyListRepositoryDefinition)
            single<app.card.actions.CardRepository>(definition = CardRepositoryDefinition)
            // Swimlane asset clicks (TV pages resolve them through SwimlaneActionResolver).
            single<app.home.SwimlaneActionResolver>(definition = SwimlaneActionResolverDefinition)
            single<app.swimlane.action.ChannelAssetAction>(definition = ChannelAssetActionDefinition)
            single<app.swimlane.action.PageLinkAssetAction>(definition = PageLinkAssetActionDefinition)
            single<app.swimlane.action.AssetClickHandler>(definition = AssetClickHandlerDefinition)
            single<app.home.MenuNavigationAction>(definition = MenuNavigationActionDefinition)
            single<app.swimlane.action.CoverPageAssetAction>(definition = CoverPageAssetActionDefinition)

            // Endpoint discovery and the gateway API are separate singletons, and the qualified
            // wrapper two lines below is a further entry.
            single<EndpointDiscovery>(definition = EndpointDiscoveryDefinition)
            single<EndpointDiscoveryApi>(definition = EndpointDiscoveryApiDefinition)
            single<StrimGatewayApi>(definition = StrimGatewayApiDefinition)
            // Generic arguments are erased at runtime, so an unqualified ApiWrapper entry would be
            // keyed only by ApiWrapper; the STRIM_GATEWAY_API qualifier keeps this one distinct,
            // and consumers must pass the same qualifier to get it.
            single<ApiWrapper<StrimGatewayApi>>(Qualifiers.STRIM_GATEWAY_API, definition = ApiWrapperDefinition)
            // Code that asks for IClock gets this Clock, so time reads go through this one
            // instance.
            single<Clock>(definition = ClockDefinition) bind IClock::class

            single<CastButtonManager>(definition = CastButtonManagerDefinition)

            // Remote configuration is resolved through RemoteConfigurationProvider, so consumers
            // of that type receive this one Firebase-backed instance.
            single<FirebaseRemoteConfiguration>(definition = FirebaseRemoteConfigurationDefinition) bind RemoteConfigurationProvider::class
        }
    }

}
