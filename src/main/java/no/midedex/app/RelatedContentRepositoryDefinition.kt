/*
 * Builds a RelatedContentRepository for Koin, passing as api the binding registered under the
 * ABSOLUTE_API qualifier.
 */
package no.midedex.app

import no.midedex.api.Qualifiers
import no.midedex.ui.relatedcontent.RelatedContentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RelatedContentRepositoryDefinition : Function2<Scope, ParametersHolder, RelatedContentRepository> {
    /**
     * Values in params have no effect on the result.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RelatedContentRepository {
        return RelatedContentRepository(
            api = scope.get(Qualifiers.ABSOLUTE_API)
        )
    }
}
