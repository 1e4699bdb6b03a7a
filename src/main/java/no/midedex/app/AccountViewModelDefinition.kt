/*
 * Builds an AccountViewModel for Koin, passing as gatewayApi the binding registered under the
 * STRIM_GATEWAY_API qualifier; the ParametersHolder argument is never read.
 */
package no.midedex.app

import no.midedex.api.Qualifiers
import no.midedex.ui.account.AccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountViewModelDefinition : Function2<Scope, ParametersHolder, AccountViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): AccountViewModel {
        return AccountViewModel(
            gatewayApi = scope.get(Qualifiers.STRIM_GATEWAY_API),
        )
    }
}
