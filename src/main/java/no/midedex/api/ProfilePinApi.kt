/*
 * Reads and changes profile PIN settings and checks a PIN against the server. Paths have no
 * leading slash, so they resolve below the base URL's path. isPinValid decodes the reply body as a
 * Boolean. The two purchase-PIN setters hand back the raw Response for status checks.
 */
package no.midedex.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

import no.midedex.api.dtoModels.tvod.DTOPinSettings
import no.midedex.api.models.tvod.ParentPinActiveRequest
import no.midedex.api.models.tvod.PinValidRequest
import no.midedex.api.models.tvod.PurchasePinActiveRequest
import no.midedex.api.models.tvod.PurchasePinRequest

interface ProfilePinApi {

    @GET("settings")
    suspend fun getPinSettings(): DTOPinSettings

    @POST("validate")
    suspend fun isPinValid(
        @Body request: PinValidRequest,
    ): Boolean

    @PUT("settings/purchasepin")
    suspend fun setPurchasePin(
        @Body request: PurchasePinRequest,
    ): Response<Unit>

    @PUT("settings/purchasepinactive")
    suspend fun setPurchasePinActive(
        @Body request: PurchasePinActiveRequest,
    ): Response<Unit>

    /**
     * With no return type, this call reports its outcome only by returning or throwing. It has no
     * Response to inspect, unlike the two setters above.
     */
    @PUT("settings/parentpinactive")
    suspend fun setParentPinActive(
        @Body request: ParentPinActiveRequest,
    )
}
