/*
 * Koin definition that creates a ConnectivityManager from one dependency resolved from the scope
 * by type, ignoring any definition parameters.
 */
package no.midedex.api

import no.midedex.api.connectivity.ConnectivityManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConnectivityManagerDefinition : (Scope, DefinitionParameters) -> ConnectivityManager {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConnectivityManager {
        return ConnectivityManager(scope.get())
    }
}
