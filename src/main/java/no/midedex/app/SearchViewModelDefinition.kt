/*
 * Builds a SearchViewModel for Koin.
 */
package no.midedex.app

import no.midedex.api.Qualifiers
import no.midedex.app.searchpage.SearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchViewModelDefinition : Function2<Scope, ParametersHolder, SearchViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SearchViewModel {
        // The search API comes from the CONTENT_SEARCH_API qualifier, while the search repository
        // is resolved by type alone.
        return SearchViewModel(
            contentSearchApi = scope.get(Qualifiers.CONTENT_SEARCH_API),
            searchRepository = scope.get()
        )
    }
}
