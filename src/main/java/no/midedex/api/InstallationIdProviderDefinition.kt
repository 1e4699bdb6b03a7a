/*
 * Koin definition producing an InstallationIdProvider whose single constructor argument is looked
 * up from the scope by type; the passed parameters go unused.
 */
package no.midedex.api

import no.midedex.api.interceptors.InstallationIdProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InstallationIdProviderDefinition : (Scope, DefinitionParameters) -> InstallationIdProvider {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InstallationIdProvider {
        return InstallationIdProvider(scope.get())
    }
}
