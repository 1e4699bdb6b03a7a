/*
 * Builds a SearchRepository for Koin, resolving searchStorage by type alone.
 */
package no.midedex.app

import no.midedex.app.searchpage.SearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchRepositoryDefinition : Function2<Scope, ParametersHolder, SearchRepository> {
    /**
     * An unqualified binding of that type must exist in the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SearchRepository {
        return SearchRepository(
            searchStorage = scope.get()
        )
    }
}
