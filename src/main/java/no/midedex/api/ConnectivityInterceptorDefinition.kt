/*
 * Koin definition that builds a ConnectivityInterceptor from one dependency the scope resolves by
 * type; the definition parameters are ignored.
 */
package no.midedex.api

import no.midedex.api.interceptors.ConnectivityInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConnectivityInterceptorDefinition : (Scope, DefinitionParameters) -> ConnectivityInterceptor {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConnectivityInterceptor {
        return ConnectivityInterceptor(scope.get())
    }
}
