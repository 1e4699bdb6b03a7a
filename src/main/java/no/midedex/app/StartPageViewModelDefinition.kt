package no.midedex.app

import no.midedex.api.ApiWrapper
import no.midedex.api.Qualifiers
import no.midedex.ui.startpage.StartPageViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StartPageViewModelDefinition : Function2<Scope, DefinitionParameters, StartPageViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): StartPageViewModel {
        // Both are ApiWrapper and differ only by qualifier; the type argument is required because
        // the vals declare no type.
        val contentApi = scope.get<ApiWrapper>(Qualifiers.CONTENT_LAYOUT_API)
        val absoluteApi = scope.get<ApiWrapper>(Qualifiers.ABSOLUTE_API)
        return StartPageViewModel(
            contentApi = contentApi,
            absoluteApi = absoluteApi,
            authenticator = scope.get(),
            database = scope.get(),
        )
    }
}
