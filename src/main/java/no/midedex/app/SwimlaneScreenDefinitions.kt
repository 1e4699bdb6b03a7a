package no.midedex.app

import app.repository.SwimlaneRepository
import app.swimlane2.SwimlaneViewModel
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.ContentLayoutApi
import no.midedex.api.Qualifiers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** The swimlane repository of the "see all" (GridPage) screen: content-layout and absolute APIs and the cache database. */
internal object SwimlaneRepositoryDefinition : Function2<Scope, ParametersHolder, SwimlaneRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): SwimlaneRepository = SwimlaneRepository(
        scope.get<ApiWrapper<ContentLayoutApi>>(Qualifiers.CONTENT_LAYOUT_API),
        scope.get<ApiWrapper<AbsoluteApi>>(Qualifiers.ABSOLUTE_API),
        scope.get(),
    )
}

/** GridPage's view model (`by viewModel()`), one per page. */
internal object SwimlaneViewModelDefinition : Function2<Scope, ParametersHolder, SwimlaneViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SwimlaneViewModel = SwimlaneViewModel(scope.get())
}
