package no.midedex.app

import no.midedex.api.Qualifiers
import no.midedex.app.localplayer.PlayerViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlayerViewModelDefinition : Function2<Scope, DefinitionParameters, PlayerViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PlayerViewModel {
        // contentApi receives the ABSOLUTE_API binding, not CONTENT_LAYOUT_API; channelApi
        // receives CHANNEL_API.
        return PlayerViewModel(
            contentApi = scope.get(Qualifiers.ABSOLUTE_API),
            channelApi = scope.get(Qualifiers.CHANNEL_API),
        )
    }
}
