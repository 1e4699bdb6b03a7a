/*
 * Builds a PushViewModel for Koin, resolving its pushRepository by type from the scope.
 */
package no.midedex.app

import no.midedex.app.push.PushViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PushViewModelDefinition : Function2<Scope, ParametersHolder, PushViewModel> {
    /**
     * The parameters holder is ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PushViewModel {
        return PushViewModel(
            pushRepository = scope.get()
        )
    }
}
