/*
 * Supplies Koin with a new ChromecastViewModel on each call to invoke, built with no arguments and
 * nothing read from the scope.
 */
package no.midedex.app

import no.midedex.chromecast.ChromecastViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChromecastViewModelDefinition : Function2<Scope, ParametersHolder, ChromecastViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChromecastViewModel {
        return ChromecastViewModel()
    }
}
