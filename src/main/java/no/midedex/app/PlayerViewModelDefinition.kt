/*
 * Builds a PlayerViewModel for Koin from two API bindings. Each lookup is keyed by a qualifier as
 * well as by its parameter's type.
 */
package no.midedex.app

import no.midedex.api.Qualifiers
import no.midedex.app.localplayer.PlayerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayerViewModelDefinition : Function2<Scope, ParametersHolder, PlayerViewModel> {
    /**
     * A new PlayerViewModel is created on each call, and invoke keeps no state between calls.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PlayerViewModel {
        // absoluteApi receives the ABSOLUTE_API binding, not CONTENT_LAYOUT_API; channelApi
        // receives CHANNEL_API.
        return PlayerViewModel(
            absoluteApi = scope.get(Qualifiers.ABSOLUTE_API),
            channelApi = scope.get(Qualifiers.CHANNEL_API),
        )
    }
}
