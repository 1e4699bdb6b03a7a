/*
 * Holds an asset id, its price and the free rental voucher flag.
 */
package no.midedex.api.models.tvod

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentDetails (
	val assetId: Int,
	val assetPrice: Int,
	val useFreeRentalVoucher: Boolean,
)
