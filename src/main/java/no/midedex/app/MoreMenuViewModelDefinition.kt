package no.midedex.app

import no.midedex.api.Qualifiers
import no.midedex.ui.startpage.MoreMenuViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MoreMenuViewModelDefinition : Function2<Scope, DefinitionParameters, MoreMenuViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): MoreMenuViewModel {
        // The API is qualified, but analytics resolves by type and needs one unqualified binding.
        return MoreMenuViewModel(
            absoluteAPI = scope.get(Qualifiers.ABSOLUTE_API),
            analytics = scope.get(),
        )
    }
}
