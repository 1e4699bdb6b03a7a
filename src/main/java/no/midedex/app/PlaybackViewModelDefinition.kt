package no.midedex.app

import no.midedex.api.Qualifiers
import no.midedex.player.PlaybackViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlaybackViewModelDefinition : Function2<Scope, DefinitionParameters, PlaybackViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PlaybackViewModel {
        return PlaybackViewModel(
            apiWrapper = scope.get(Qualifiers.ABSOLUTE_API),
        )
    }
}
