/*
 * Builds a CoverPageViewModel for Koin from the scope's cover page repository and authenticator.
 */
package no.midedex.app

import no.midedex.ui.coverpage.ASSET_DEPENDENT
import no.midedex.ui.coverpage.CoverPageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoverPageViewModelDefinition : Function2<Scope, ParametersHolder, CoverPageViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): CoverPageViewModel {
        // The preselected UI state resolver is the fixed ASSET_DEPENDENT value, not a scope
        // lookup, so rebinding in Koin cannot change it.
        return CoverPageViewModel(
            coverPageRepository = scope.get(),
            authenticator = scope.get(),
            preselectedUIStateResolver = ASSET_DEPENDENT
        )
    }
}
