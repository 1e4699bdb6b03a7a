package no.midedex.app

import no.midedex.api.EndpointDiscovery
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EndpointDiscoveryDefinition : Function2<Scope, ParametersHolder, EndpointDiscovery> {
    override fun invoke(scope: Scope, params: ParametersHolder): EndpointDiscovery {
        // environment is a literal, so every resolution gets the same environment; api resolves by
        // type.
        return EndpointDiscovery(
            api = scope.get(),
            environment = "prod"
        )
    }
}
