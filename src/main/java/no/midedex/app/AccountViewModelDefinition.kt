package no.midedex.app

import no.midedex.api.Qualifiers
import no.midedex.ui.account.AccountViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AccountViewModelDefinition : Function2<Scope, DefinitionParameters, AccountViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): AccountViewModel {
        // Creation throws a Koin lookup error if nothing is registered under STRIM_GATEWAY_API.
        return AccountViewModel(
            strimGatewayAPI = scope.get(Qualifiers.STRIM_GATEWAY_API),
        )
    }
}
