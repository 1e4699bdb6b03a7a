/*
 * Builds a StartPageViewModel for Koin from two API wrappers, an authenticator and a db.
 */
package no.midedex.app

import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.ContentLayoutApi
import no.midedex.api.Qualifiers
import no.midedex.ui.startpage.StartPageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StartPageViewModelDefinition : Function2<Scope, ParametersHolder, StartPageViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): StartPageViewModel {
        // The type argument is written out because the value goes into a local first, so no
        // constructor parameter lets Koin infer it.
        val contentApi = scope.get<ApiWrapper<ContentLayoutApi>>(Qualifiers.CONTENT_LAYOUT_API)
        // Both wrappers share the ApiWrapper class, so only the qualifier tells these two bindings
        // apart.
        val absoluteApi = scope.get<ApiWrapper<AbsoluteApi>>(Qualifiers.ABSOLUTE_API)
        return StartPageViewModel(
            contentLayoutApi = contentApi,
            absoluteApi = absoluteApi,
            authenticator = scope.get(),
            db = scope.get(),
        )
    }
}
