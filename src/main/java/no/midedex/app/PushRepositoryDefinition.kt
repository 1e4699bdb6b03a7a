/*
 * Builds a PushRepository for Koin from two bindings selected by qualifier.
 */
package no.midedex.app

import no.midedex.api.Qualifiers
import no.midedex.app.push.PushRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PushRepositoryDefinition : Function2<Scope, ParametersHolder, PushRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): PushRepository {
        // channelApi comes from the CHANNEL_API qualifier and titleApi from TITLE_API, so both
        // must be registered before this factory runs.
        return PushRepository(
            channelApi = scope.get(Qualifiers.CHANNEL_API),
            titleApi = scope.get(Qualifiers.TITLE_API)
        )
    }
}
