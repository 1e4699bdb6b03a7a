package no.midedex.app

import app.swimlane.PageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** The collection page's view model (`CollectionPage.collectionViewModel`, `by viewModel()`), one per page. */
internal object PageViewModelDefinition : Function2<Scope, ParametersHolder, PageViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): PageViewModel = PageViewModel(scope.get(), scope.get())
}
