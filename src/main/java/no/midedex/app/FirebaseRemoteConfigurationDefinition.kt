/*
 * Koin factory that returns a new FirebaseRemoteConfiguration on every call, reading nothing from
 * the Koin scope or the parameters.
 */
package no.midedex.app

import no.midedex.ui.remoteconfig.FirebaseRemoteConfiguration

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FirebaseRemoteConfigurationDefinition : Function2<Scope, ParametersHolder, FirebaseRemoteConfiguration> {
    override fun invoke(scope: Scope, params: ParametersHolder): FirebaseRemoteConfiguration {
        return FirebaseRemoteConfiguration()
    }
}
