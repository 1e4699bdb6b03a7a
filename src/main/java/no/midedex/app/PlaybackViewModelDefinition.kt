/*
 * Builds a PlaybackViewModel for Koin.
 */
package no.midedex.app

import no.midedex.api.Qualifiers
import no.midedex.player.PlaybackViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlaybackViewModelDefinition : Function2<Scope, ParametersHolder, PlaybackViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): PlaybackViewModel {
        // Its api is the binding registered under the ABSOLUTE_API qualifier, not an unqualified
        // lookup by type.
        return PlaybackViewModel(
            api = scope.get(Qualifiers.ABSOLUTE_API),
        )
    }
}
