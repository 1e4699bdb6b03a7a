/*
 * Builds an EpgPageViewModel for Koin.
 */
package no.midedex.app

import no.midedex.api.Qualifiers
import no.midedex.app.epgpage.EpgPageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EpgPageViewModelDefinition : Function2<Scope, ParametersHolder, EpgPageViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): EpgPageViewModel {
        // The channel API is looked up under the CHANNEL_API qualifier, so an unqualified binding
        // of the same type is not used here.
        return EpgPageViewModel(
            channelApi = scope.get(Qualifiers.CHANNEL_API),
        )
    }
}
