/*
 * Sends a consent request body built with true through the gateway api and returns the call's
 * result.
 */
package app.sylelia

import no.midedex.api.MidedexGatewayApi
import no.midedex.api.models.customer.TV2PlayConsentRequestBody

class UserConsentSetter : suspend (MidedexGatewayApi) -> Any? {

    override suspend fun invoke(api: MidedexGatewayApi): Any? {
        val body = TV2PlayConsentRequestBody(true)
        return api.setUserConsent(body)
    }
}
