/*
 * Pairs the Koin-provided TVODApi from TVODApiProvider with the connectivity manager in an
 * ApiWrapper.
 */
package no.midedex.api

import no.midedex.api.connectivity.IConnectivityManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val TVODApiWrapperProvider = { scope: Scope, _: DefinitionParameters ->
    ApiWrapper(
        scope.get<TVODApi>(),
        scope.get<IConnectivityManager>(),
    )
}
