package no.midedex.app

import no.midedex.app.push.PushViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PushViewModelDefinition : Function2<Scope, DefinitionParameters, PushViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PushViewModel {
        // Resolved by type with no qualifier; Koin throws if no PushRepository is bound.
        return PushViewModel(
            pushRepository = scope.get()
        )
    }
}
