/*
 * Pairs the Koin-provided TitleApi from TitleApiProvider with the connectivity manager in an
 * ApiWrapper.
 */
package no.midedex.api

import no.midedex.api.connectivity.IConnectivityManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val TitleApiWrapperProvider = { scope: Scope, _: DefinitionParameters ->
    ApiWrapper(
        scope.get<TitleApi>(),
        scope.get<IConnectivityManager>(),
    )
}
