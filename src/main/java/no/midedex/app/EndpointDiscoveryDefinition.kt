package no.midedex.app

import no.midedex.api.EndpointDiscovery
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EndpointDiscoveryDefinition : Function2<Scope, DefinitionParameters, EndpointDiscovery> {
    override fun invoke(scope: Scope, params: DefinitionParameters): EndpointDiscovery {
        // envName is a literal, so every resolution gets the same environment; api resolves by
        // type.
        return EndpointDiscovery(
            api = scope.get(),
            envName = "prod"
        )
    }
}
