/*
 * Koin factory that resolves an ICodecChecker from the scope by its interface type and passes it
 * into a new StreamingCapabilitiesProvider; the parameters are unused.
 */
package no.midedex.app

import no.midedex.api.interceptors.ICodecChecker
import no.midedex.api.interceptors.StreamingCapabilitiesProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StreamingCapabilitiesProviderDefinition : Function2<Scope, ParametersHolder, StreamingCapabilitiesProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): StreamingCapabilitiesProvider {
        return StreamingCapabilitiesProvider(scope.get<ICodecChecker>())
    }
}
