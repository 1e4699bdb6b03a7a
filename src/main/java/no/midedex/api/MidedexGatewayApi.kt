/*
 * Retrofit calls for the gateway's customer record and TV2 Play consent, each a suspend function.
 * Paths start with a slash, so they resolve from the host root rather than the base URL's path.
 */
package no.midedex.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

import no.midedex.api.dtoModels.DtoDisplayTv2Consent
import no.midedex.api.dtoModels.customer.DTOMideDexCustomerInfo
import no.midedex.api.models.customer.TV2PlayConsentRequestBody

interface MidedexGatewayApi {
    @GET("/customer")
    suspend fun getCustomer(): DTOMideDexCustomerInfo

    @GET("/contentprovider/tv2Play/shouldDisplayTv2Consent")
    suspend fun shouldDisplayTv2Consent(): DtoDisplayTv2Consent

    /**
     * Returning Response<Unit> leaves checking the HTTP status to the caller instead of throwing
     * on a non-2xx reply.
     */
    @PUT("/contentprovider/tv2play/consent")
    suspend fun setUserConsent(@Body request: TV2PlayConsentRequestBody): Response<Unit>

}
