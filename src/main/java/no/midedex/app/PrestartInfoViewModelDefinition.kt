/*
 * Builds a PrestartInfoViewModel for Koin, passing as api the binding registered under the
 * PRESTART_INFO_API qualifier.
 */
package no.midedex.app

import no.midedex.api.Qualifiers
import no.midedex.ui.prestartinfo.PrestartInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PrestartInfoViewModelDefinition : Function2<Scope, ParametersHolder, PrestartInfoViewModel> {
    /**
     * Parameters passed at injection time are not used.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PrestartInfoViewModel {
        return PrestartInfoViewModel(
            api = scope.get(Qualifiers.PRESTART_INFO_API)
        )
    }
}
