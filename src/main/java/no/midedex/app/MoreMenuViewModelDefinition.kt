/*
 * Builds a MoreMenuViewModel for Koin from two dependencies.
 */
package no.midedex.app

import no.midedex.api.Qualifiers
import no.midedex.ui.startpage.MoreMenuViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MoreMenuViewModelDefinition : Function2<Scope, ParametersHolder, MoreMenuViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): MoreMenuViewModel {
        // absoluteApi is looked up under the ABSOLUTE_API qualifier, while analytics is looked up
        // by type alone, so each needs its own matching registration.
        return MoreMenuViewModel(
            absoluteApi = scope.get(Qualifiers.ABSOLUTE_API),
            analytics = scope.get(),
        )
    }
}
