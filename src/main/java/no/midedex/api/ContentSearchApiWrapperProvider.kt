/*
 * Pairs the Koin-provided ContentSearchApi with the connectivity manager in an ApiWrapper, so a
 * ContentSearchApi definition must also be registered.
 */
package no.midedex.api

import no.midedex.api.connectivity.IConnectivityManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val ContentSearchApiWrapperProvider = { scope: Scope, _: DefinitionParameters ->
    ApiWrapper(
        scope.get<ContentSearchApi>(),
        scope.get<IConnectivityManager>(),
    )
}
