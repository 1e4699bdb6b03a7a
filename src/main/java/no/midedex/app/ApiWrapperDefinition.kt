/*
 * Koin factory for the gateway wrapper: it resolves the StrimGatewayApi and an
 * IConnectivityManager from the scope and passes both, with a fixed name, into a new ApiWrapper.
 */
package no.midedex.app

import no.midedex.api.ApiWrapper
import no.midedex.api.StrimGatewayApi
import no.midedex.api.connectivity.IConnectivityManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApiWrapperDefinition : Function2<Scope, ParametersHolder, ApiWrapper<StrimGatewayApi>> {
    override fun invoke(scope: Scope, params: ParametersHolder): ApiWrapper<StrimGatewayApi> {
        val api: StrimGatewayApi = scope.get()
        val connectivityManager = scope.get<IConnectivityManager>()

        return ApiWrapper("StrimGatewayApiWrapper", api, connectivityManager)
    }
}
