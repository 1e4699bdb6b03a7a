package no.midedex.app

import no.midedex.exoplayer.SharedAudioCapabilities
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SharedAudioCapabilitiesFactory : Function2<Scope, DefinitionParameters, SharedAudioCapabilities> {
  /**
   * Needs the Application instance. androidApplication() throws unless Koin was started with an
   * Android context.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): SharedAudioCapabilities = SharedAudioCapabilities(scope.androidApplication())
}
