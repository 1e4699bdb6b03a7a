/*
 * Wraps the nullable voucher count read from JSON; toValidResponse builds VoucherInfo and throws
 * NullPointerException if the count, its one required property, is null.
 */
package no.midedex.api.dto_models.vouchers

import com.squareup.moshi.JsonClass
import no.midedex.api.dto_models.DTOModel
import no.midedex.api.models.vouchers.VoucherInfo

@JsonClass(generateAdapter = true)
internal data class DTOVoucherInfo(
    val freeRentalVoucherCount: Int?
    ): DTOModel<VoucherInfo>() {

    override val requiredProperties = mapOf(
        "freeRentalVoucherCount" to freeRentalVoucherCount
    )

    override fun toValidResponse(): VoucherInfo = VoucherInfo(
        freeRentalVoucherCount!!
    )
}
