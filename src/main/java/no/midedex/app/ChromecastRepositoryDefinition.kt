package no.midedex.app

import no.midedex.api.Qualifiers
import no.midedex.chromecast.ChromecastRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChromecastRepositoryDefinition : Function2<Scope, DefinitionParameters, ChromecastRepository> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ChromecastRepository {
        // Shares the ABSOLUTE_API binding with the cover page and related content repositories.
        return ChromecastRepository(
            api = scope.get(Qualifiers.ABSOLUTE_API)
        )
    }
}
