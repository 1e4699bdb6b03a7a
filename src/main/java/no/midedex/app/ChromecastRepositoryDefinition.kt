/*
 * Builds a ChromecastRepository for Koin from the binding registered under the ABSOLUTE_API
 * qualifier.
 */
package no.midedex.app

import no.midedex.api.Qualifiers
import no.midedex.chromecast.ChromecastRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChromecastRepositoryDefinition : Function2<Scope, ParametersHolder, ChromecastRepository> {
    /**
     * An unqualified binding of the same type would not satisfy this lookup.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ChromecastRepository {
        return ChromecastRepository(
            absoluteApi = scope.get(Qualifiers.ABSOLUTE_API)
        )
    }
}
