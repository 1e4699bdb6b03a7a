package no.midedex.app

import no.midedex.app.startup.AppStartupViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppStartupViewModelDefinition : Function2<Scope, DefinitionParameters, AppStartupViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): AppStartupViewModel {
        // All four dependencies resolve by type, so the PrestartInfoViewModel is whatever its own
        // definition supplies.
        return AppStartupViewModel(
            prestartInfoViewModel = scope.get(),
            authenticator = scope.get(),
            userAppDataRepository = scope.get(),
            clock = scope.get()
        )
    }
}
