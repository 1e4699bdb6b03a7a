/*
 * Declares the gateway's customer, TV2 Play provisioning and consent, and HBO Max activation
 * calls. Every method sends the versioned JSON Accept header declared below. Root-relative paths
 * ignore any path in the base URL. Methods returning Response<Unit> leave the HTTP status to the
 * caller; the others throw on a non-2xx reply.
 */
package no.midedex.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Query

import no.midedex.api.dtoModels.customer.DTOExternalActivation
import no.midedex.api.dtoModels.customer.DTOStrimCustomerInfo
import no.midedex.api.dtoModels.customer.DTOTV2Play
import no.midedex.api.dtoModels.customer.DTOTV2PlayProvisioningUrl
import no.midedex.api.models.customer.TV2PlayConsentRequestBody

interface StrimGatewayApi {
    @GET("/customer")
    @Headers(ACCEPT_HEADER)
    suspend fun getCustomer(): DTOStrimCustomerInfo

    @GET("/contentprovider/tv2play")
    @Headers(ACCEPT_HEADER)
    suspend fun getTV2Play(): DTOTV2Play

    /**
     * Retrofit URL-encodes redirectUrl into the query string.
     */
    @GET("/contentprovider/tv2play/continueProvisioningUrl")
    @Headers(ACCEPT_HEADER)
    suspend fun getTV2PlayProvisioningUrl(
        @Query("redirectUrl") redirectUrl: String
    ): DTOTV2PlayProvisioningUrl

    @PUT("/contentprovider/tv2play/continueProvisioning")
    @Headers(ACCEPT_HEADER)
    suspend fun continueProvisioning(): Response<Unit>

    @Headers(ACCEPT_HEADER)
    @PUT("/contentProvider/hboMax/activationUrl")
    suspend fun startHboMaxActivation(): DTOExternalActivation

    @Headers(ACCEPT_HEADER)
    @PUT("/customer/consents/tv2play")
    suspend fun respondToConsent(
        @Body requestBody: TV2PlayConsentRequestBody
    ): Response<Unit>
}

/**
 * Annotation arguments must be compile-time constants, hence const. Retrofit splits the string at
 * the first colon into header name and value.
 */
private const val ACCEPT_HEADER = "Accept: application/json; api-version=1.0"
