package no.midedex.app

import no.midedex.api.Qualifiers
import no.midedex.app.epgpage.EpgPageViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EpgPageViewModelDefinition : Function2<Scope, DefinitionParameters, EpgPageViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): EpgPageViewModel {
        return EpgPageViewModel(
            apiWrapper = scope.get(Qualifiers.CHANNEL_API),
        )
    }
}
