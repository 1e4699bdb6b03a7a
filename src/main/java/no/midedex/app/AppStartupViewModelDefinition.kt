/*
 * Builds an AppStartupViewModel for Koin from four dependencies. Each is resolved by type alone,
 * with no qualifier, so each type needs one unqualified binding in the scope.
 */
package no.midedex.app

import no.midedex.app.startup.AppStartupViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppStartupViewModelDefinition : Function2<Scope, ParametersHolder, AppStartupViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): AppStartupViewModel {
        return AppStartupViewModel(
            prestartInfoViewModel = scope.get(),
            authenticator = scope.get(),
            userAppDataRepository = scope.get(),
            clock = scope.get()
        )
    }
}
