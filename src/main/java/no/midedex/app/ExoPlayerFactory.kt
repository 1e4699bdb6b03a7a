/*
 * Assembles the app's ExoPlayer. It resolves eleven dependencies from the Koin scope, including
 * the playback view model, settings, streaming session interceptor, the absolute API wrapper, the
 * WSS client, analytics, clock, authenticator and player setup. It then hands them all to the
 * constructor in one call.
 */
package no.midedex.app

import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.IAuthenticator
import no.midedex.api.Qualifiers
import no.midedex.api.interceptors.IUserAgentProvider
import no.midedex.api.interceptors.StreamingSessionInterceptor
import no.midedex.analytics.Analytics
import no.midedex.exoplayer.ExoPlayer
import no.midedex.exoplayer.ExoPlayerSetup
import no.midedex.exoplayer.SharedAudioCapabilities
import no.midedex.player.PlaybackViewModel
import no.midedex.utils.IClock
import no.midedex.utils.preference_storage.SettingsRepository
import no.midedex.wss.WSSClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExoPlayerFactory : Function2<Scope, ParametersHolder, ExoPlayer> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ExoPlayer {
    val companion = ExoPlayer.Companion
    // Dependencies are resolved in this order, which differs from the constructor's parameter order
    val viewModel = scope.get<PlaybackViewModel>()
    val settingsRepository = scope.get<SettingsRepository>()
    val streamingSessionInterceptor = scope.get<StreamingSessionInterceptor>()
    // The ABSOLUTE_API qualifier picks which ApiWrapper<AbsoluteApi> definition is used; without
    // it Koin would look for an unqualified one.
    val apiWrapper = scope.get<ApiWrapper<AbsoluteApi>>(Qualifiers.ABSOLUTE_API)
    val wssClient = scope.get<WSSClient>()
    val analytics = scope.get<Analytics>()
    val clock = scope.get<IClock>()
    // A single in appModule, created with the one player.
    val sharedAudioCapabilities = scope.get<SharedAudioCapabilities>()
    val authenticator = scope.get<IAuthenticator>()
    val userAgentProvider = scope.get<IUserAgentProvider>()
    val exoPlayerSetup = scope.get<ExoPlayerSetup>()
    // The constructor takes authenticator and userAgentProvider before sharedAudioCapabilities,
    // unlike the resolution order above. The last argument is always true here.
    return ExoPlayer(viewModel,
    settingsRepository,
    streamingSessionInterceptor,
    apiWrapper,
    wssClient,
    analytics,
    clock,
    authenticator,
    userAgentProvider,
    sharedAudioCapabilities,
    exoPlayerSetup, true)
  }
}
