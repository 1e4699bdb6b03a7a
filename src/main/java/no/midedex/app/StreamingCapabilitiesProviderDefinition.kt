package no.midedex.app

import no.midedex.api.interceptors.ICodecChecker
import no.midedex.api.interceptors.StreamingCapabilitiesProvider

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Resolves the checker by its ICodecChecker interface, so the scope needs a binding for that type.
 */
object StreamingCapabilitiesProviderDefinition : Function2<Scope, DefinitionParameters, StreamingCapabilitiesProvider> {
    override fun invoke(scope: Scope, params: DefinitionParameters): StreamingCapabilitiesProvider {
        return StreamingCapabilitiesProvider(scope.get<ICodecChecker>())
    }
}
