/*
 * Creates SharedAudioCapabilities from the Android Application in Koin. ExoPlayerFactory resolves
 * it from the scope and passes it to the player.
 */
package no.midedex.app

import no.midedex.exoplayer.SharedAudioCapabilities
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SharedAudioCapabilitiesFactory : Function2<Scope, ParametersHolder, SharedAudioCapabilities> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SharedAudioCapabilities = SharedAudioCapabilities(scope.androidApplication())
}
