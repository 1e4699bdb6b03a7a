/*
 * Koin factory that returns an ApplicationIdProvider built from three fixed strings; the
 * parameters are ignored, so every call yields the same values.
 */
package no.midedex.app

import no.midedex.api.interceptors.ApplicationIdProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApplicationIdProviderDefinition : Function2<Scope, ParametersHolder, ApplicationIdProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): ApplicationIdProvider {
        return ApplicationIdProvider(
            "Strim",
            "AndroidKotlin",
            "2.1.16")
    }
}
