/*
 * Holds voucher info read from JSON and converts it into a VoucherInfo, which requires only the
 * free rental voucher count.
 */
package no.midedex.api.dtoModels.vouchers

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.vouchers.VoucherInfo

@JsonClass(generateAdapter = true)
data class DTOVoucherInfo(
    val freeRentalVoucherCount: Int?,
    val validationStatus: VoucherStatus?,
    val validationMessage: String?
) : DTOModel<VoucherInfo>() {
    /**
     * Only the count is listed because it is the one field toValidResponse asserts with !!; status
     * and message may stay null.
     */
    override val requiredProperties = mapOf(
        "freeRentalVoucherCount" to freeRentalVoucherCount
    )

    override fun toValidResponse() = VoucherInfo(
        freeRentalVoucherCount = freeRentalVoucherCount!!,
        validationStatus = validationStatus,
        validationMessage = validationMessage,
    )
}
