package no.midedex.app

import no.midedex.api.Qualifiers
import no.midedex.ui.coverpage.CoverPageRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CoverPageRepositoryImplDefinition : Function2<Scope, DefinitionParameters, CoverPageRepositoryImpl> {
    override fun invoke(scope: Scope, params: DefinitionParameters): CoverPageRepositoryImpl {
        // The named qualifier argument selects the same ABSOLUTE_API binding other definitions
        // pass positionally.
        return CoverPageRepositoryImpl(
            api = scope.get(qualifier = Qualifiers.ABSOLUTE_API)
        )
    }
}
