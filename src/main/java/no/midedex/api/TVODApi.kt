/*
 * Reads voucher information for one asset and posts a rental transaction. The assetId is encoded
 * into the root-relative path. rentTVOD's outcome comes from the returned Response status.
 */
package no.midedex.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import no.midedex.api.dtoModels.vouchers.DTOVoucherInfo
import no.midedex.api.models.tvod.PaymentDetails

interface TVODApi {
    @GET("/{assetId}/voucherinfo")
    suspend fun assetVoucherInfo(
        @Path("assetId") assetId: String,
    ): DTOVoucherInfo

    @POST("/transaction")
    suspend fun rentTVOD(
        @Body paymentDetails: PaymentDetails,
    ): Response<Unit>
}
