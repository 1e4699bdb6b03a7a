/*
 * Supplies an ExoPlayerSetup built only from three string constants. Nothing is read from the
 * scope, so every instance gets the same values.
 */
package no.midedex.app

import no.midedex.exoplayer.ExoPlayerSetup
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExoPlayerSetupFactory : Function2<Scope, ParametersHolder, ExoPlayerSetup> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ExoPlayerSetup = ExoPlayerSetup("2.1.16", "Strim", "YOUR_ENV_KEY")
}
