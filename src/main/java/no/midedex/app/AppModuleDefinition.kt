package no.midedex.app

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
import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * Implements a plain (Module) -> Unit so this object can be handed wherever a Koin module body is
 * expected, keeping all app wiring in one place.
 */
object AppModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.run {
            // Each single is created once, on first request, and then shared. Declaration order
            // here does not decide build order, because dependencies are looked up when an
            // instance is first resolved.
            single<SharedAudioCapabilities> { SharedAudioCapabilitiesDefinition() }
            // bind registers this same singleton under Player as well, so code asking for Player
            // gets the ExoPlayer instance, not a second player.
            single<ExoPlayer> { ExoPlayerDefinition() } bind Player::class

            single<Chromecast> { ChromecastDefinition() }
            single<CastSdkHelper> { CastSdkHelperDefinition() }
            single<GooglePlayServicesHandler> { GooglePlayServicesHandlerDefinition() }

            // Providers are bound to their interfaces so interceptors and other consumers can
            // depend on the interface while sharing this one instance.
            single<ApplicationIdProvider> { ApplicationIdProviderDefinition() } bind IApplicationIdProvider::class
            single<UserAgentProvider> { UserAgentProviderDefinition() } bind IUserAgentProvider::class
            single<CodecChecker> { CodecCheckerDefinition() } bind ICodecChecker::class
            single<StreamingCapabilitiesProvider> { StreamingCapabilitiesProviderDefinition() } bind ICapabilitiesProvider::class
            single<ChromecastSetup> { ChromecastSetupDefinition() }
            single<ExoPlayerSetup> { ExoPlayerSetupDefinition() }

            single<AuthenticatorSetup> { AuthenticatorSetupDefinition() }
            single<WSSDeviceInfo> { WSSDeviceInfoDefinition() }
            single<DefaultMideDexHeadersInterceptor> { DefaultMideDexHeadersInterceptorDefinition() }
            single<FirebaseAnalyticsWrapper> { FirebaseAnalyticsWrapperDefinition() } bind Analytics::class
            single<UserAgentInterceptor> { UserAgentInterceptorDefinition() }
            // Bound under both IAuthenticator and its own class, so interface users and concrete
            // users share one authenticator and its state.
            single<MobileAuthenticator> {
                MobileAuthenticatorDefinition()
            } bind IAuthenticator::class bind MobileAuthenticator::class
            single<SettingsRepository> { SettingsRepositoryDefinition() }
            single<LocalSearchStorage> {
                LocalSearchStorageDefinition()
            } bind ISearchStorage::class
            single<LocalVersionStorage> { LocalVersionStorageDefinition() } bind IVersionStorage::class
            single<LocalStartDialogStorage> { LocalStartDialogStorageDefinition() } bind IStartDialogStorage::class
            single<LocalFeedbackStorage> { LocalFeedbackStorageDefinition() } bind IFeedbackStorage::class
            single<UpdateAssistant> { UpdateAssistantDefinition() }
            // The mobile flavour is the instance returned for any request for the
            // ClientLinkConverter base type.
            single<ClientLinkConverter.ForMobile> {
                ClientLinkConverterForMobileDefinition()
            } bind ClientLinkConverter::class
            single<WidgetStoreRepository> { WidgetStoreRepositoryDefinition() }


            // viewModel definitions give each ViewModelStoreOwner its own instance that survives
            // configuration changes and is cleared with its owner, unlike the app-wide singles
            // above.
            viewModel<ChromecastViewModel> { ChromecastViewModelDefinition() }
            viewModel<PlaybackViewModel> { PlaybackViewModelDefinition() }
            viewModel<StartPageViewModel> { StartPageViewModelDefinition() }
            viewModel<SeriesViewModel> { SeriesViewModelDefinition() }
            viewModel<CoverPageViewModel> { CoverPageViewModelDefinition() }
            viewModel<EpgPageViewModel> { EpgPageViewModelDefinition() }
            viewModel<SearchViewModel> { SearchViewModelDefinition() }
            viewModel<PlayerViewModel> { PlayerViewModelDefinition() }
            viewModel<RelatedContentViewModel> { RelatedContentViewModelDefinition() }
            viewModel<MyListViewModel> { MyListViewModelDefinition() }
            viewModel<PushViewModel> { PushViewModelDefinition() }
            viewModel<AccountViewModel> { AccountViewModelDefinition() }
            viewModel<PrestartInfoViewModel> { PrestartInfoViewModelDefinition() }
            viewModel<AppStartupViewModel> { AppStartupViewModelDefinition() }
            viewModel<MoreMenuViewModel> { MoreMenuViewModelDefinition() }


            // Repositories are singles so the ViewModels above share one copy of their data for
            // the whole process.
            single<ChromecastRepository> { ChromecastRepositoryDefinition() }
            single<CoverPageRepositoryImpl> {
                CoverPageRepositoryImplDefinition()
            } bind CoverPageRepository::class
            single<RelatedContentRepository> { RelatedContentRepositoryDefinition() }
            single<SearchRepository> { SearchRepositoryDefinition() }
            single<PushRepository> { PushRepositoryDefinition() }

            single<EndpointDiscovery> { EndpointDiscoveryDefinition() }
            single<EndpointDiscoveryApi> { EndpointDiscoveryApiDefinition() }
            single<StrimGatewayApi> { StrimGatewayApiDefinition() }
            // Registered with the STRIM_GATEWAY_API qualifier, so it is only resolved when a
            // caller asks for ApiWrapper with that same qualifier. A plain unqualified request for
            // ApiWrapper will not find it.
            single<ApiWrapper>(Qualifiers.STRIM_GATEWAY_API) { ApiWrapperDefinition() }
            // Exposed as IClock so consumers can be given another clock without changing them.
            single<Clock> {
                ClockDefinition()
            } bind IClock::class

            single<CastButtonManager> { CastButtonManagerDefinition() }

            // Consumers that ask for RemoteConfigurationProvider get this Firebase-backed
            // instance.
            single<FirebaseRemoteConfiguration> {
                FirebaseRemoteConfigurationDefinition()
            } bind RemoteConfigurationProvider::class
        }
    }

}
