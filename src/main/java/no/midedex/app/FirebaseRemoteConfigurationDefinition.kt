package no.midedex.app

import no.midedex.ui.remoteconfig.FirebaseRemoteConfiguration

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Takes nothing from the scope or params; each call creates a new FirebaseRemoteConfiguration.
 */
object FirebaseRemoteConfigurationDefinition : Function2<Scope, DefinitionParameters, FirebaseRemoteConfiguration> {
    override fun invoke(scope: Scope, params: DefinitionParameters): FirebaseRemoteConfiguration {
        return FirebaseRemoteConfiguration()
    }
}
