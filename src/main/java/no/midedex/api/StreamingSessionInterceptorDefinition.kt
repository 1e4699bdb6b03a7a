/*
 * Koin definition that returns a new StreamingSessionInterceptor on each call, built with no
 * arguments and using neither the scope nor the parameters.
 */
package no.midedex.api

import no.midedex.api.interceptors.StreamingSessionInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StreamingSessionInterceptorDefinition : (Scope, DefinitionParameters) -> StreamingSessionInterceptor {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StreamingSessionInterceptor {
        return StreamingSessionInterceptor()
    }
}
