/*
 * Builds CoverPageRepositoryImpl for Koin, naming the qualifier argument to fetch the ABSOLUTE_API
 * binding.
 */
package no.midedex.app

import no.midedex.api.Qualifiers
import no.midedex.ui.coverpage.CoverPageRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The declared result type is the implementation class itself, and any ParametersHolder values are
 * ignored.
 */
internal object CoverPageRepositoryImplDefinition : Function2<Scope, ParametersHolder, CoverPageRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): CoverPageRepositoryImpl {
        return CoverPageRepositoryImpl(
            absoluteApi = scope.get(qualifier = Qualifiers.ABSOLUTE_API)
        )
    }
}
