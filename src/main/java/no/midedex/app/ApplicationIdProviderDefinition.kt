package no.midedex.app

import no.midedex.api.interceptors.ApplicationIdProvider

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Name, platform and version are fixed literals; nothing here reads them from the build.
 */
object ApplicationIdProviderDefinition : Function2<Scope, DefinitionParameters, ApplicationIdProvider> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ApplicationIdProvider {
        return ApplicationIdProvider(
            "Strim",
            "AndroidKotlin",
            "2.1.16")
    }
}
